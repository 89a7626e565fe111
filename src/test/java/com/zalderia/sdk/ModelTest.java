/*
 * Checks, with JUnit 4, the rules of the SDK's model classes. Each test builds objects directly
 * and asserts on what they accept, what they refuse and with which error, and the exact text they
 * write for URLs and other formats. The tests share no fields, so they can run in any order. Tests
 * that expect an exception call fail inside the try. fail throws an AssertionError, which the
 * catch for the expected exception does not take, so a call that does not throw fails the test.
 */
package com.zalderia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;

import com.zalderia.sdk.components.Address;
import com.zalderia.sdk.components.GeoAddress;
import com.zalderia.sdk.components.ImageLayer;
import com.zalderia.sdk.components.Layer;
import com.zalderia.sdk.components.LocationCollection;
import com.zalderia.sdk.components.MapDescriptor;
import com.zalderia.sdk.components.ProductLayer;
import com.zalderia.sdk.geom.InvalidGeometry;
import com.zalderia.sdk.geom.LinearRing;
import com.zalderia.sdk.geom.Point;
import com.zalderia.sdk.geom.Polygon;

/** The rules of the geometry, component, style and context classes. */
public class ModelTest {

    @Test
    public void placeRefusesCoordinatesOutOfRange() throws Exception {
        GexPlace place = new GexPlace(1.0, 2.0);
        // setXY rejects an x of 400 and a y of 200 alike with error 1015, so one code covers both
        // axes.
        try {
            place.setXY(400.0, 0.0);
            fail("expected GexException 1015");
        } catch (GexException gexEx) {
            assertEquals(1015, gexEx.getErrNum());
        }
        try {
            place.setXY(5.0, 200.0);
            fail("expected GexException 1015");
        } catch (GexException gexEx) {
            assertEquals(1015, gexEx.getErrNum());
        }
        // Both refused calls left x at its constructed 1.0, so a refused setXY is expected to
        // change nothing.
        assertEquals(1.0, place.getX(), 0.0);
        place.setXY(-105.0, 40.0);
        assertEquals(40.0, place.getLatitude(), 0.0);
        assertTrue(place.isValid());
        // Unlike setXY, setLatitude is expected to take 200 without throwing; only isValid then
        // reports the value out of range.
        place.setLatitude(200.0);
        assertFalse(place.isValid());
    }

    @Test
    public void aoiContainmentAndItsTexts() {
        // The arguments run xul, yul, xlr, ylr, as the URL text below shows, so the box spans
        // longitude -105 to -104 and latitude 39 to 40.
        GexAoi aoi = new GexAoi(-105.0, 40.0, -104.0, 39.0);
        assertTrue(aoi.contains(-104.5, 39.5));
        // The upper-left corner itself counts as inside, so the edges are included.
        assertTrue(aoi.contains(new GexPoint(-105.0, 40.0)));
        // Each of these checks moves one axis out: -103.9 lies east of xlr, and 40.1 lies north of
        // yul.
        assertFalse(aoi.contains(-103.9, 39.5));
        assertFalse(aoi.contains(new GexPoint(-104.5, 40.1)));

        StringBuffer strBuf = new StringBuffer();
        aoi.addUrlInfo(strBuf);
        assertEquals("xul=-105.0&yul=40.0&xlr=-104.0&ylr=39.0", strBuf.toString());
        // addUrlInfo appends to the buffer, so the buffer is emptied before each new check.
        strBuf.setLength(0);
        aoi.addCenterUrlInfo(strBuf);
        // The center is the mean of the edges: (-105 + -104) / 2 = -104.5 and (40 + 39) / 2 =
        // 39.5.
        assertEquals("xc=-104.5&yc=39.5", strBuf.toString());
        strBuf.setLength(0);
        new GexPoint(-105.0, 40.0).addUrlInfo(strBuf);
        // A point takes longitude first but writes lat before lon.
        assertEquals("lat=40.0&lon=-105.0", strBuf.toString());
        strBuf.setLength(0);
        GexLine line = new GexLine();
        line.setPoints(new ArrayList(Arrays.asList(new GexPoint(1.0, 2.0), new GexPoint(3.0, 4.0))));
        line.addOgdiInfo(strBuf);
        assertEquals(" -family Line -coord {{1.0 2.0}{3.0 4.0}} ", strBuf.toString());
        // The ring walks upper-left, upper-right, lower-right and lower-left, then repeats the
        // first corner, giving five pairs for four corners.
        assertEquals("st_polyfromtext('polygon((-105.0 40.0,-104.0 40.0,-104.0 39.0,-105.0 39.0,-105.0 40.0))',0)",
                aoi.toInfxString());
    }

    @Test
    public void stylesWriteNumberedUrlParameters() {
        GexStyle style = new GexStyle();
        style.mAnnoText = "Main St";
        style.mAngle = 45;
        style.mAnchor = GexStyle.NORTH;
        style.mFont = "Times New Roman";
        style.mStep = 2;
        style.mWidth = 3;
        StringBuffer strBuf = new StringBuffer();
        // The index is counted from zero while the names are numbered from one, so index 2 writes
        // suffix 3. Spaces become '+', and unset fields are still written, with empty values.
        style.addUrlInfo(strBuf, 2);
        assertEquals("&pcd3=pushpin&pcs3=&pfn3=Times+New+Roman&pcl3=&pnm3=Main+St&pan3=45&pnc3=1&pxo3=&pyo3=&poi3=2&plw3=3",
                strBuf.toString());

        GexClientStyle clientStyle = new GexClientStyle();
        clientStyle.setAnnoText("Fish & Chips");
        clientStyle.mWidth = 3;
        strBuf.setLength(0);
        // The client style writes no pan, pnc or poi parameters. It escapes '&' in the text as %26
        // so the text cannot split the query.
        clientStyle.addUrlInfo(strBuf, 0);
        assertEquals("&pcd1=pushpin&pcs1=&pfn1=&pcl1=&pnm1=Fish+%26+Chips&pxo1=&pyo1=&plw1=3", strBuf.toString());
    }

    @Test
    public void latConvertLooksUpByRoundedAbsoluteLatitude() {
        // Lookups round the absolute latitude: 0.2 gives row 0, -59.6 gives row 60, and both 45.4
        // and -44.6 give row 45.
        assertEquals(111321, LatConvert.getLongMetersPerLatDegree(0.2));
        assertEquals(55802, LatConvert.getLongMetersPerLatDegree(-59.6));
        // At the pole a degree of longitude spans 0 meters, while a degree of latitude grows from
        // 110567 at the equator to 111699 there.
        assertEquals(0, LatConvert.getLongMetersPerLatDegree(90));
        assertEquals(110567, LatConvert.getLatMetersPerLatDegree(0));
        assertEquals(111699, LatConvert.getLatMetersPerLatDegree(-90));
        assertEquals(LatConvert.getLatMetersPerLatDegree(45.4), LatConvert.getLatMetersPerLatDegree(-44.6));
        // Each value lies near the mean of its neighbours.
        for (int lat = 1; lat < 90; lat++) {
            // lat runs from 1 to 89, so both neighbours stay within rows 0 to 90.
            double mean = (LatConvert.getLongMetersPerLatDegree(lat - 1) + LatConvert.getLongMetersPerLatDegree(lat + 1)) / 2.0;
            // A row more than 20 meters off the mean of its neighbours fails, and the message
            // names its latitude.
            assertEquals("latitude " + lat, mean, LatConvert.getLongMetersPerLatDegree(lat), 20.0);
        }
    }

    /**
     * The timeout makes the test fail instead of hanging if appending a collection to itself never
     * ends.
     */
    @Test(timeout = 10000)
    public void locationCollectionTakesLocationsOnly() {
        LocationCollection locations = new LocationCollection();
        GeoAddress address = new GeoAddress();
        address.setStreet("100 Main St");
        locations.add(address);
        try {
            // A plain GexObject is not a location, so it is refused and the size stays 1.
            locations.add(new GexObject());
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException iaEx) {
            assertEquals(1, locations.getSize());
        }
        LocationCollection more = new LocationCollection();
        // An Address, not only a GeoAddress, is taken as a location.
        more.addLocation(new Address());
        locations.append(more);
        assertEquals(2, locations.getSize());
        // Appending keeps order, so the first location stays at index 0.
        assertEquals("100 Main St", ((Address) locations.getLocation(0)).getStreet());
        // Appending a collection to itself doubles it from 2 to 4, so only the items present when
        // the call starts are copied.
        locations.appendLocationCollection(locations);
        assertEquals(4, locations.getSize());
    }

    @Test
    public void mapDescriptorKeepsAProductLayerAloneAndOneImageLayer() {
        MapDescriptor descriptor = new MapDescriptor();
        Layer roads = new Layer();
        roads.setName("roads");
        descriptor.addLayer(roads);
        descriptor.addLayer(new Layer());
        ProductLayer product = new ProductLayer();
        // Adding a ProductLayer drops the two plain layers already held, so it stands alone.
        descriptor.addLayer(product);
        assertEquals(1, descriptor.getLayers().size());
        assertEquals(product, descriptor.getLayers().get(0));
        // A plain layer added after the product layer replaces it rather than joining it.
        descriptor.addLayer(roads);
        assertEquals(1, descriptor.getLayers().size());
        assertEquals("roads", ((Layer) descriptor.getLayers().get(0)).getName());

        descriptor.addImageLayer(new ImageLayer());
        ImageLayer second = new ImageLayer();
        // A second image layer replaces the first, so at most one is kept.
        descriptor.addImageLayer(second);
        assertEquals(1, descriptor.getImageLayers().size());
        assertEquals(second, descriptor.getImageLayers().get(0));
    }

    @Test
    public void linearRingMustBeClosedWithFourPointsAndPolygonListsShellThenHoles() throws Exception {
        try {
            // Four points whose last differs from the first are refused as not closed.
            new LinearRing(new Point[]{new Point(0, 0), new Point(1, 0), new Point(1, 1), new Point(0, 1)}, 0);
            fail("an open ring was accepted");
        } catch (InvalidGeometry igEx) {
            assertTrue(igEx.getMessage().contains("closed"));
        }
        try {
            // A closed ring of three points is refused on its count, so a ring needs at least four
            // points, with the first repeated at the end.
            new LinearRing(new Point[]{new Point(0, 0), new Point(1, 0), new Point(0, 0)}, 0);
            fail("a three-point ring was accepted");
        } catch (InvalidGeometry igEx) {
            assertTrue(igEx.getMessage().contains("Number of points"));
        }
        LinearRing shell = new LinearRing(new Point[]{new Point(0, 0), new Point(4, 0), new Point(4, 4), new Point(0, 0)}, 0);
        LinearRing hole = new LinearRing(new Point[]{new Point(1, 1), new Point(2, 1), new Point(2, 2), new Point(1, 1)}, 0);
        Polygon polygon = new Polygon(shell, new LinearRing[]{hole});
        // getPoint gives the shell's first point.
        assertEquals(new Point(0, 0), polygon.getPoint());
        Point[] points = polygon.getPoints();
        // getPoints lists the shell's four points, then the hole's four. Index 2 is the shell's
        // (4,4), and index 5 is the hole's second point, (2,1).
        assertEquals(8, points.length);
        assertEquals(new Point(4, 4), points[2]);
        assertEquals(new Point(2, 1), points[5]);
        // With a null hole array, only the shell's four points are listed.
        assertEquals(4, new Polygon(shell, null).getPoints().length);
    }

    @Test
    public void contextBuildsEncodedServletUrls() {
        // The arguments run port, client id, app id, host.
        GexContext context = new GexContext(8090, "c1", "viewer", "maps.example");
        // The space in 'a b' is left raw because the whole query is encoded afterwards.
        String url = context.getUrlString(new StringBuffer("cmd=info&uid=a b"), true);
        String prefix = "http://maps.example:8090/gexservlets/gex?";
        assertTrue(url, url.startsWith(prefix));
        String query = url.substring(prefix.length());
        // The URL-safe Base64 alphabet has no '&', so the encoded query is one token.
        assertFalse(query.contains("&"));
        // The context appends id and appid after the caller's parameters before encoding.
        assertEquals("cmd=info&uid=a b&id=c1&appid=viewer",
                new String(Base64.getUrlDecoder().decode(query), StandardCharsets.UTF_8));

        // With the default port, no port appears in the URL. This constructor sets no app id, so
        // appid=null is written. The one-argument getUrlString uses the meta path rather than gex.
        GexContext defaultPort = new GexContext(GexContext.DEFAULT_GEX_PORT, "c2", "maps.example");
        // The expected query is built with GexEncryptor.encrypt itself, so this check follows that
        // encoding rather than a fixed text.
        assertEquals("http://maps.example/gexservlets/meta?" + GexEncryptor.encrypt("cmd=x&id=c2&appid=null"),
                defaultPort.getUrlString(new StringBuffer("cmd=x")));
    }
}
