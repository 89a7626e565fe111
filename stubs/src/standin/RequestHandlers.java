/*
 * Stand-in for the map service (not the real service): answers the serialized protocol Requests that
 * com.zalderia.sdk.Client posts, by their handler name, from the same data and computations as the HTTP commands.
 */
package standin;

import com.zalderia.sdk.GexAoi;
import com.zalderia.sdk.GexContext;
import com.zalderia.sdk.GexMapResult;
import com.zalderia.sdk.GexView;
import com.zalderia.sdk.components.Address;
import com.zalderia.sdk.components.GeoAddress;
import com.zalderia.sdk.components.ImageLayer;
import com.zalderia.sdk.components.LocationCollection;
import com.zalderia.sdk.components.MapDescriptor;
import com.zalderia.sdk.geom.Aoi;
import com.zalderia.sdk.geom.Point;
import com.zalderia.sdk.protocol.AvailableProductsObj;
import com.zalderia.sdk.protocol.AvailableProductsResponse;
import com.zalderia.sdk.protocol.ExtentObj;
import com.zalderia.sdk.protocol.ExtentRequest;
import com.zalderia.sdk.protocol.ExtentResponse;
import com.zalderia.sdk.protocol.FeatureInfoObj;
import com.zalderia.sdk.protocol.FeatureInfoResponse;
import com.zalderia.sdk.protocol.ImageInfoObj;
import com.zalderia.sdk.protocol.ImageInfoRequest;
import com.zalderia.sdk.protocol.ImageInfoResponse;
import com.zalderia.sdk.protocol.LocateObj;
import com.zalderia.sdk.protocol.LocateRequest;
import com.zalderia.sdk.protocol.LocateResponse;
import com.zalderia.sdk.protocol.MapObj;
import com.zalderia.sdk.protocol.MapRequest;
import com.zalderia.sdk.protocol.MapResponse;
import com.zalderia.sdk.protocol.MapUrlObj;
import com.zalderia.sdk.protocol.MapUrlResponse;
import com.zalderia.sdk.protocol.Request;
import com.zalderia.sdk.protocol.Response;
import com.zalderia.sdk.protocol.ReverseLocateRequest;
import com.zalderia.sdk.protocol.WorldFileObj;
import com.zalderia.sdk.protocol.WorldFileResponse;

import java.util.List;

class RequestHandlers {
    private final StandInData mData;

    RequestHandlers(StandInData pData) {
        mData = pData;
    }

    /** The response to a request; pHost and pPort are this server's, for the URLs it hands out. */
    Response handle(Request pReq, String pHost, int pPort) throws Exception {
        switch (pReq.getRequestHandlerName()) {
            case "LocateRequestHandler": {
                LocateRequest req = (LocateRequest) pReq;
                Address a = req.getAddress();
                String[] fields = {a.getStreet(), a.getPostalCode(), a.getCity(), a.getCounty(), a.getState(), a.getCountry()};
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = (fields[i] == null || fields[i].isEmpty()) ? null : fields[i];
                }
                return locateResponse(mData.locate(fields, req.getMaxResults()));
            }
            case "ReverseLocateRequestHandler": {
                ReverseLocateRequest req = (ReverseLocateRequest) pReq;
                return locateResponse(mData.nearestPlaces(req.getPoint().getX(), req.getPoint().getY(), req.getMaxResults()));
            }
            case "ExtentRequestHandler": {
                Aoi aoi = ((ExtentRequest) pReq).getAoi();
                double[] e = extent(aoi);
                ExtentObj obj = new ExtentObj();
                obj.setAoi(new Aoi(new Point(e[0], e[1]), new Point(e[2], e[3]), aoi.getWidth(), aoi.getHeight()));
                ExtentResponse resp = new ExtentResponse();
                resp.setExtentObj(obj);
                return resp;
            }
            case "WorldFileRequestHandler": {
                Aoi aoi = ((ExtentRequest) pReq).getAoi();
                WorldFileObj obj = new WorldFileObj();
                obj.setWorldFileContents(StandInData.worldFile(extent(aoi), aoi.getWidth(), aoi.getHeight()));
                WorldFileResponse resp = new WorldFileResponse();
                resp.setWorldFileObj(obj);
                return resp;
            }
            case "ImageInfoRequestHandler": {
                ImageInfoRequest req = (ImageInfoRequest) pReq;
                double[] e = extent(req.getAoi());
                int type = req.getType();
                if (type == ImageInfoRequest.PIN_DROP_II_TYPE) {
                    // The images under the center of the area
                    double xc = (e[0] + e[2]) / 2, yc = (e[1] + e[3]) / 2;
                    e = new double[]{xc, yc, xc, yc};
                }
                ImageInfoObj obj = new ImageInfoObj();
                obj.setDescription(String.join("\n", mData.imageInfo(req.getImageLayer().getLayerStack(), e,
                        type <= ImageInfoRequest.ALL_II_TYPE ? type : ImageInfoRequest.ALL_II_TYPE)));
                ImageInfoResponse resp = new ImageInfoResponse();
                resp.setImageInfoObj(obj);
                return resp;
            }
            case "MapRequestHandler": {
                MapRequest req = (MapRequest) pReq;
                MapObj obj = new MapObj();
                obj.setAoi(req.getAoi());
                obj.setMapResult(map(req.getMapDescriptor(), req.getAoi()));
                MapResponse resp = new MapResponse();
                resp.setMapObj(obj);
                return resp;
            }
            case "MapUrlRequestHandler": {
                MapRequest req = (MapRequest) pReq;
                Aoi aoi = req.getAoi();
                double[] e = extent(aoi);
                StringBuffer strBuf = new StringBuffer();
                new GexAoi(e[0], e[1], e[2], e[3]).addUrlInfo(strBuf);
                strBuf.append("&ih=").append(aoi.getHeight()).append("&iw=").append(aoi.getWidth());
                strBuf.append("&ls=").append(((ImageLayer) req.getMapDescriptor().getImageLayers().get(0)).getLayerStack());
                strBuf.append("&cmd=image");
                GexContext context = new GexContext(pPort, req.getIdentity().getClientId(), req.getIdentity().getAppId(), pHost);
                MapUrlObj obj = new MapUrlObj();
                obj.setMapUrlString(context.getUrlString(strBuf, true));
                obj.setAoi(aoi);
                MapUrlResponse resp = new MapUrlResponse();
                resp.setMapUrlObj(obj);
                return resp;
            }
            case "FeatureInfoRequestHandler": {
                FeatureInfoResponse resp = new FeatureInfoResponse();
                resp.setFeatureInfoObj(new FeatureInfoObj());
                return resp;
            }
            case "AvailableProductsRequestHandler": {
                AvailableProductsResponse resp = new AvailableProductsResponse();
                resp.setAvailableProductsObj(new AvailableProductsObj());
                return resp;
            }
            default:
                return new Response();
        }
    }

    private GexMapResult map(MapDescriptor pDescriptor, Aoi pAoi) throws Exception {
        GexMapResult result = new GexMapResult();
        int w = pAoi.getWidth(), h = pAoi.getHeight();
        if (pDescriptor.getImageLayers().isEmpty()
                || !mData.knowsLayerStack(((ImageLayer) pDescriptor.getImageLayers().get(0)).getLayerStack())) {
            result.mStatus = GexMapResult.INVALID_LAYERSTACK;
        } else if (w < GexView.MIN_GX_IMAGE_WIDTH || w > GexView.MAX_GX_IMAGE_WIDTH
                || h < GexView.MIN_GX_IMAGE_HEIGHT || h > GexView.MAX_GX_IMAGE_HEIGHT) {
            result.mStatus = GexMapResult.INVALID_MAPSIZE;
        } else {
            double[] e = extent(pAoi);
            result.mImage = StandInData.png(w, h);
            result.mImageSize = result.mImage.length;
            result.mResultExtents = new GexAoi(e[0], e[1], e[2], e[3]);
            result.mResultType = GexMapResult.PNG;
            result.mResultMimeType = "image/png";
            result.mStatus = GexMapResult.VALID_MAP;
        }
        return result;
    }

    /** The best-fit extent of an edge-based or center-based Aoi at its size. */
    private static double[] extent(Aoi pAoi) {
        if (pAoi.isCenterBased()) {
            return StandInData.fit(pAoi.getCenterPt().getX(), pAoi.getCenterPt().getY(), pAoi.getResolution(),
                    pAoi.getWidth(), pAoi.getHeight());
        }
        return StandInData.fit(pAoi.getUpperLeftPt().getX(), pAoi.getUpperLeftPt().getY(),
                pAoi.getLowerRightPt().getX(), pAoi.getLowerRightPt().getY(), pAoi.getWidth(), pAoi.getHeight());
    }

    /** Places in the form of StandInData.locate as GeoAddresses; the result code names the finest field matched. */
    private static LocateResponse locateResponse(List<Object[]> pPlaces) {
        LocationCollection locations = new LocationCollection();
        for (Object[] p : pPlaces) {
            GeoAddress address = new GeoAddress();
            address.setPoint(new Point(((Number) p[1]).doubleValue(), ((Number) p[0]).doubleValue()));
            address.setResultCode(StandInData.matchLevel(((Number) p[2]).intValue()));
            address.setStreet((String) p[3]);
            address.setCity((String) p[4]);
            address.setState((String) p[5]);
            address.setPostalCode((String) p[6]);
            address.setCounty((String) p[7]);
            address.setCountry((String) p[8]);
            locations.add(address);
        }
        LocateObj obj = new LocateObj();
        obj.setLocationCollection(locations);
        LocateResponse resp = new LocateResponse();
        resp.setLocateObj(obj);
        return resp;
    }
}
