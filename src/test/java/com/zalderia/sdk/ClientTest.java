package com.zalderia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.zalderia.sdk.components.Address;
import com.zalderia.sdk.components.GeoAddress;
import com.zalderia.sdk.components.ImageLayer;
import com.zalderia.sdk.components.Layer;
import com.zalderia.sdk.components.LocationCollection;
import com.zalderia.sdk.components.MapDescriptor;
import com.zalderia.sdk.context.Identity;
import com.zalderia.sdk.geom.Aoi;
import com.zalderia.sdk.geom.Envelope;
import com.zalderia.sdk.geom.Point;
import com.zalderia.sdk.protocol.AvailableProductsRequest;
import com.zalderia.sdk.protocol.AvailableProductsResponse;
import com.zalderia.sdk.protocol.ExtentRequest;
import com.zalderia.sdk.protocol.ExtentResponse;
import com.zalderia.sdk.protocol.FeatureInfoRequest;
import com.zalderia.sdk.protocol.FeatureInfoResponse;
import com.zalderia.sdk.protocol.ImageInfoRequest;
import com.zalderia.sdk.protocol.ImageInfoResponse;
import com.zalderia.sdk.protocol.LocateRequest;
import com.zalderia.sdk.protocol.LocateResponse;
import com.zalderia.sdk.protocol.MapRequest;
import com.zalderia.sdk.protocol.MapResponse;
import com.zalderia.sdk.protocol.MapUrlRequest;
import com.zalderia.sdk.protocol.MapUrlResponse;
import com.zalderia.sdk.protocol.Request;
import com.zalderia.sdk.protocol.ReverseLocateRequest;
import com.zalderia.sdk.protocol.WorldFileRequest;
import com.zalderia.sdk.protocol.WorldFileResponse;

/** Each request type of the protocol package through Client.processRequest, against the stand-in map service. */
public class ClientTest {

    /**
     * Every request carries the identity (viewer, c1, u7) before it goes out; processRequest
     * returns a plain Object, so each caller casts it to the response class that matches its
     * request.
     */
    private static Object send(Request pReq) throws Exception {
        pReq.setIdentity(new Identity("viewer", "c1", "u7"));
        return new Client("127.0.0.1", StandIn.port()).processRequest(pReq);
    }

    /**
     * Corners are given upper-left then lower-right, so x runs from -105.01 to -104.99 and y from
     * 40.01 down to 39.99; the last two arguments are width 400 then height 300, the reverse of
     * GexView's height-then-width order.
     */
    private static Aoi edgeAoi() {
        return new Aoi(new Point(-105.01, 40.01), new Point(-104.99, 39.99), 400, 300);
    }

    /**
     * Only the layer stack varies: 1 gives a valid map and 99 gives INVALID_LAYERSTACK in
     * mapAndItsStatuses. The image layer carries tracking id T1001, and the descriptor also lists
     * a plain layer named roads.
     */
    private static MapDescriptor descriptor(int pLayerStack) {
        ImageLayer imagery = new ImageLayer();
        imagery.setName("imagery");
        imagery.setLayerStack(pLayerStack);
        imagery.addTid("T1001");
        MapDescriptor descriptor = new MapDescriptor();
        descriptor.addImageLayer(imagery);
        Layer roads = new Layer();
        roads.setName("roads");
        descriptor.addLayer(roads);
        return descriptor;
    }

    @Test
    public void locateAndReverseLocate() throws Exception {
        Address address = new Address();
        address.setStreet("100 Main St");
        address.setCity("Springfield");
        LocateRequest locate = new LocateRequest();
        locate.setAddress(address);
        locate.setMaxResults(5);
        // maxResults is only an upper bound: five are allowed, but this address matches one
        // location.
        LocationCollection found = ((LocateResponse) send(locate)).getLocateObj().getLocationCollection();
        assertEquals(1, found.getSize());
        GeoAddress match = (GeoAddress) found.getLocation(0);
        assertEquals(-105.002, match.getPoint().getX(), 1e-9);
        assertEquals(40.001, match.getPoint().getY(), 1e-9);
        assertEquals("80301", match.getPostalCode());
        assertEquals("address", match.getResultCode());

        // Reverse locate answers with the same LocateResponse type as a forward locate; with
        // maxResults 2, exactly two locations come back.
        ReverseLocateRequest reverse = new ReverseLocateRequest();
        reverse.setPoint(new Point(-104.991, 39.991));
        reverse.setMaxResults(2);
        LocationCollection nearest = ((LocateResponse) send(reverse)).getLocateObj().getLocationCollection();
        assertEquals(2, nearest.getSize());
        assertEquals("15 Elm St", ((GeoAddress) nearest.getLocation(0)).getStreet());
    }

    @Test
    public void extentOfEdgeAndCenterBasedAois() throws Exception {
        ExtentRequest edge = new ExtentRequest();
        // The envelope repeats the same corners, ordered as minX, maxX, minY, maxY.
        Aoi aoi = edgeAoi();
        aoi.setEnvelope(new Envelope(-105.01, -104.99, 39.99, 40.01));
        edge.setAoi(aoi);
        Aoi fit = ((ExtentResponse) send(edge)).getExtentObj().getAoi();
        // Meters per pixel on each axis: degrees of width times meters per longitude degree at
        // latitude 40, over 400 pixels, against degrees of height times meters per latitude
        // degree, over 300 pixels; the fitted AOI must make the two equal.
        double mppX = (fit.getLowerRightPt().getX() - fit.getUpperLeftPt().getX()) * LatConvert.getLongMetersPerLatDegree(40) / 400;
        double mppY = (fit.getUpperLeftPt().getY() - fit.getLowerRightPt().getY()) * LatConvert.getLatMetersPerLatDegree(40) / 300;
        assertEquals(mppY, mppX, 1e-9);

        ExtentRequest center = new ExtentRequest();
        // A center-based AOI at 2 meters per pixel spans 2 × 400 = 800 meters east to west, and
        // its midpoint stays on -105.
        center.setAoi(new Aoi(new Point(-105.0, 40.0), 2, 400, 300));
        fit = ((ExtentResponse) send(center)).getExtentObj().getAoi();
        assertEquals(800.0, (fit.getLowerRightPt().getX() - fit.getUpperLeftPt().getX()) * LatConvert.getLongMetersPerLatDegree(40), 1e-6);
        assertEquals(-105.0, (fit.getLowerRightPt().getX() + fit.getUpperLeftPt().getX()) / 2, 1e-9);
    }

    @Test
    public void worldFileOfTheAoi() throws Exception {
        WorldFileRequest req = new WorldFileRequest();
        req.setAoi(new Aoi(new Point(-105.0, 40.0), 2, 400, 300));
        String[] lines = ((WorldFileResponse) send(req)).getWorldFileObj().getWorldFileContents().split("\n");
        assertEquals(6, lines.length);
        assertEquals(2.0, Double.parseDouble(lines[0]) * LatConvert.getLongMetersPerLatDegree(40), 1e-9);
        assertEquals(-2.0, Double.parseDouble(lines[3]) * LatConvert.getLatMetersPerLatDegree(40), 1e-9);
    }

    @Test
    public void imageInfoByType() throws Exception {
        ImageInfoRequest req = new ImageInfoRequest();
        ImageLayer imagery = new ImageLayer();
        imagery.setLayerStack(1);
        req.setImageLayer(imagery);
        req.setAoi(edgeAoi());
        // The description holds one comma-separated line per image, starting with tracking id,
        // date, owner, EPSG code and accuracy; the default type gives two lines, while the hidden
        // type starts with T1003.
        String description = ((ImageInfoResponse) send(req)).getImageInfoObj().getDescription();
        assertEquals(2, description.split("\n").length);
        assertTrue(description, description.startsWith("T1001,2019-4-17,Aerial Survey Co,4326,0.5,"));
        req.setType(ImageInfoRequest.HIDDEN_II_TYPE);
        assertTrue(((ImageInfoResponse) send(req)).getImageInfoObj().getDescription().startsWith("T1003,"));
    }

    @Test
    public void mapAndItsStatuses() throws Exception {
        MapRequest req = new MapRequest();
        req.setMapDescriptor(descriptor(1));
        req.setAoi(edgeAoi());
        // mImage holds the PNG bytes, and getImageSize must agree with their count; decoding them
        // must give the 400 × 300 pixels asked for.
        GexMapResult result = ((MapResponse) send(req)).getMapObj().getMapResult();
        assertEquals(GexMapResult.VALID_MAP, result.mStatus);
        assertEquals(GexMapResult.PNG, result.mResultType);
        assertEquals(result.mImage.length, result.getImageSize());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(result.mImage));
        assertEquals(400, image.getWidth());
        assertEquals(300, image.getHeight());
        assertEquals(-105.0, result.getExtents().getCenter().getX(), 1e-9);

        // A refused map still comes back as a response, with a status giving the reason: layer
        // stack 99 and width 4001 each give their own status.
        req.setMapDescriptor(descriptor(99));
        assertEquals(GexMapResult.INVALID_LAYERSTACK, ((MapResponse) send(req)).getMapObj().getMapResult().mStatus);
        req.setMapDescriptor(descriptor(1));
        req.setAoi(new Aoi(new Point(-105.01, 40.01), new Point(-104.99, 39.99), 4001, 300));
        assertEquals(GexMapResult.INVALID_MAPSIZE, ((MapResponse) send(req)).getMapObj().getMapResult().mStatus);
    }

    @Test
    public void mapUrlServesTheImage() throws Exception {
        MapUrlRequest req = new MapUrlRequest();
        req.setMapDescriptor(descriptor(1));
        req.setAoi(edgeAoi());
        // The map URL points at the same host and port under the gexservlets/gex path, and
        // fetching it must return the image itself.
        String url = ((MapUrlResponse) send(req)).getMapUrlObj().getMapUrlString();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + StandIn.port() + "/gexservlets/gex?"));
        BufferedImage image = ImageIO.read(new URL(url));
        assertEquals(400, image.getWidth());
    }

    @Test
    public void featureInfoAndAvailableProducts() throws Exception {
        // Requests sent with no fields set still get a non-null answer object; nothing more is
        // checked.
        assertNotNull(((FeatureInfoResponse) send(new FeatureInfoRequest())).getFeatureInfoObj());
        assertNotNull(((AvailableProductsResponse) send(new AvailableProductsRequest())).getAvailableProductsObj());
    }
}
