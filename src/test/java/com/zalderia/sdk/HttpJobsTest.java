/*
 * Calls the SDK's HTTP jobs the way a user would: reading a config file, fitting a view, building
 * image, thumbnail and world file URLs, checking and describing imagery, reading client info and
 * geocoding. Each URL is checked twice: its query is decoded with query, and it is fetched with
 * image or a reader. This tests both the request text and the server's answer. Views come from
 * view with the context from StandIn.context(). The context from StandIn.unreachable() shows which
 * jobs raise errors and which fall back to a value.
 */
package com.zalderia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The SDK's HTTP jobs, called as a user would, against the stand-in map service. */
public class HttpJobsTest {
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * Height 300, width 400, an image map, layer stack 1, around (-105, 40).
     */
    private static GexView view(GexContext pContext) throws GexException {
        return new GexView(new GexAoi(-105.01, 40.01, -104.99, 39.99), 300, 400, false, 1, pContext);
    }

    /**
     * The text after the first '?' is URL-safe Base64 of UTF-8 text, as GexEncryptor.encrypt
     * writes it; decoding it gives the plain parameters to search.
     */
    private static String query(String pUrl) {
        return new String(Base64.getUrlDecoder().decode(pUrl.substring(pUrl.indexOf('?') + 1)), StandardCharsets.UTF_8);
    }

    /**
     * ImageIO.read fetches and decodes the URL; it returns null when no reader recognizes the
     * bytes, and the test would then fail at getWidth.
     */
    private static BufferedImage image(String pUrl) throws Exception {
        return ImageIO.read(new URL(pUrl));
    }

    @Test
    public void doInitReadsTheConfigFileAndPingsThatServer() throws Exception {
        File config = mTmp.newFile("gex.conf");
        // Each config line is a key and a value separated by a space; host, port and client id are
        // then read back from the context.
        Files.writeString(config.toPath(), "Gexhost 127.0.0.1\nGexport " + StandIn.port() + "\nGexclientid c1\n");
        GexContext context = new GexContext();
        context.doInit(config.getPath());
        assertEquals("127.0.0.1", context.getHost());
        assertEquals(StandIn.port(), context.getPort());
        assertEquals("c1", context.getClientID());
        assertTrue(context.useObjects());

        // A Gexport line with no value, or with a value that is not a number, makes doInit fail
        // with 1003.
        for (String bad : new String[]{"Gexport\n", "Gexport eighty\n"}) {
            Files.writeString(config.toPath(), "Gexhost 127.0.0.1\n" + bad);
            GexViewTest.assertError(1003, () -> new GexContext().doInit(config.getPath()));
        }
    }

    @Test
    public void bestFitGivesEqualMetersPerPixelAndTheImageUrlsServeThatSize() throws Exception {
        GexView view = view(StandIn.context());
        // bestFit keeps the center at (-105, 40), reshapes the AOI so meters per pixel match on
        // both axes, and marks the extent as known.
        view.bestFit();
        GexAoi aoi = view.getAoi();
        assertEquals(-105.0, aoi.getCenter().getX(), 1e-9);
        assertEquals(40.0, aoi.getCenter().getY(), 1e-9);
        assertEquals((aoi.mYul - aoi.mYlr) * LatConvert.getLatMetersPerLatDegree(40) / 300,
                (aoi.mXlr - aoi.mXul) * LatConvert.getLongMetersPerLatDegree(40) / 400, 1e-9);
        assertTrue(view.hasKnownExtent());

        String imageUrl = view.getImageUrlString();
        // The decoded query carries height, width, layer stack, command, client id and application
        // id in that order, and the served image has the view's 400 × 300 size.
        assertTrue(query(imageUrl).contains("&ih=300&iw=400&ls=1&cmd=image&id=c1&appid=viewer"));
        BufferedImage image = image(imageUrl);
        assertEquals(400, image.getWidth());
        assertEquals(300, image.getHeight());

        // setTnSize also takes height first, so the thumbnail comes back 40 wide and 30 tall.
        view.setTnSize(30, 40);
        image = image(view.getTnImageUrlString());
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());

        List<String> lines = new ArrayList<>();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(view.getWorldFileUrlString()).openStream()))) {
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                lines.add(line);
            }
        }
        assertEquals(6, lines.size());
        assertEquals((aoi.mXlr - aoi.mXul) / 400, Double.parseDouble(lines.get(0)), 1e-12);
        assertEquals((aoi.mYlr - aoi.mYul) / 300, Double.parseDouble(lines.get(3)), 1e-12);
        assertEquals(aoi.mXul, Double.parseDouble(lines.get(4)), 1e-4);
    }

    @Test
    public void vectorAndWmsViewsAskForTheirOwnCommands() throws Exception {
        GexView vector = new GexView(new GexAoi(-105.01, 40.01, -104.99, 39.99), 300, 400, true, 1, StandIn.context());
        String url = vector.getImageUrlString();
        // A vector view asks for hovm instead of image. Adding layers and an output format makes
        // the query cmd=map, with the layers joined by commas in the order they were added.
        assertTrue(query(url).contains("&cmd=hovm"));
        assertEquals(400, image(url).getWidth());

        GexView wms = view(StandIn.context());
        wms.addLayer("roads");
        wms.addLayer("rivers");
        wms.setOutputFormat("image/png");
        url = wms.getImageUrlString();
        assertTrue(query(url), query(url).contains("&layers=roads,rivers&") && query(url).contains("&cmd=map&format=image/png"));
        assertEquals(300, image(url).getHeight());

        wms.setTimeStamp(42L);
        // The clone builds the same query text and keeps the time stamp.
        GexView copy = (GexView) wms.clone();
        assertEquals(query(url), query(copy.getImageUrlString()));
        assertEquals(42L, copy.getTimeStamp());
    }

    @Test
    public void checkImageryTellsCoverageAndRefusesAnUnknownLayerStack() throws Exception {
        // The ocean AOI near (-30, 0) has no imagery, so checkImagery answers false; an unknown
        // layer stack is instead an error numbered -1.
        assertTrue(view(StandIn.context()).checkImagery());
        GexView ocean = new GexView(new GexAoi(-30.0, 1.0, -29.0, 0.0), 300, 400, false, 1, StandIn.context());
        assertFalse(ocean.checkImagery());
        GexView unknown = view(StandIn.context());
        unknown.setLayerId(99);
        try {
            unknown.checkImagery();
            fail("an unknown layer stack was accepted");
        } catch (GexException expected) {
            assertEquals(-1, expected.getErrNum());
        }
    }

    @Test
    public void imageryInfoAndResolution() throws Exception {
        GexView view = view(StandIn.context());
        // The T1001 record that ClientTest reads as 2019-4-17 comes back here with its date as
        // 17-Apr-2019 and its fields split out; the hidden type gives one image.
        ArrayList all = view.getImageryInfo(GexImageInfo.GEX_INFO_ALL);
        assertEquals(3, all.size());
        GexImageInfo first = (GexImageInfo) all.get(0);
        assertEquals("T1001", first.mTrackingId);
        assertEquals("17-Apr-2019", first.mAquisitionDate);
        assertEquals("Aerial Survey Co", first.mOwnerStr);
        assertEquals(4326, first.mEpsgCode);
        assertEquals(1.5f, first.mXYAccuracy, 0f);
        ArrayList hidden = view.getImageryInfo(GexImageInfo.GEX_INFO_HIDDEN);
        assertEquals(1, hidden.size());
        assertEquals("30-Jun-2015", ((GexImageInfo) hidden.get(0)).mAquisitionDate);

        GexView fresh = view(StandIn.context());
        // getResolution reports 0.5 where there is imagery and -1.0 where there is none.
        assertEquals(0.5, fresh.getResolution(), 1e-6);
        GexView ocean = new GexView(new GexAoi(-30.0, 1.0, -29.0, 0.0), 300, 400, false, 1, StandIn.context());
        assertEquals(-1.0, ocean.getResolution(), 0.0);
    }

    @Test
    public void aServerThatCannotBeReachedIsAnErrorAndNotAnEmptyAnswer() throws Exception {
        // Every HTTP job here fails with 1009, except getResolution, which returns -1.0 as it does
        // for an AOI without imagery; both geocoder calls fail with GEOCODER_ERR.
        GexContext unreachable = StandIn.unreachable();
        GexView view = view(unreachable);
        GexViewTest.assertError(1009, view::bestFit);
        GexViewTest.assertError(1009, () -> view.getImageryInfo(GexImageInfo.GEX_INFO_ALL));
        assertEquals(-1.0, view.getResolution(), 0.0);
        GexViewTest.assertError(1009, () -> view.getClientInfo(0));
        GexPlace where = new GexPlace(-105.0, 40.0);
        where.mCity = "Springfield";
        GexViewTest.assertError(GexException.GEOCODER_ERR, () -> new GexGeocoder().geocode(where, unreachable));
        GexViewTest.assertError(GexException.GEOCODER_ERR, () -> new GexGeocoder().reverseGeocode(where, unreachable));
    }

    @Test
    public void clientInfoByType() throws Exception {
        GexView view = view(StandIn.context());
        // Type 0 gives "1" and "2", type 1 gives planner and viewer, and type 2 is refused with
        // 1013.
        assertEquals(List.of("1", "2"), view.getClientInfo(0));
        assertEquals(List.of("planner", "viewer"), view.getClientInfo(1));
        try {
            view.getClientInfo(2);
            fail("an unknown client info type was accepted");
        } catch (GexException gexEx) {
            assertEquals(1013, gexEx.getErrNum());
        }
    }

    @Test
    public void geocodeAndReverseGeocode() throws Exception {
        GexGeocoder geocoder = new GexGeocoder();
        GexPlace where = new GexPlace();
        where.mAddress = "100 Main St";
        where.mCity = "Springfield";
        // An address with a city matches one place, which carries zip and county; a city alone
        // matches three.
        ArrayList places = geocoder.geocode(where, StandIn.context());
        assertEquals(1, places.size());
        GexPlace place = (GexPlace) places.get(0);
        assertEquals(-105.002, place.getLongitude(), 1e-9);
        assertEquals(40.001, place.getLatitude(), 1e-9);
        assertEquals("80301", place.mZip);
        assertEquals("Boulder", place.mCounty);

        GexPlace city = new GexPlace();
        city.mCity = "Springfield";
        assertEquals(3, geocoder.geocode(city, StandIn.context()).size());
        GexPlace corner = new GexPlace();
        // An address containing '&', the same character that separates the query's parameters,
        // still gives exactly one place, in Bangor.
        corner.mAddress = "2 Mill & Main St";
        places = geocoder.geocode(corner, StandIn.context());
        assertEquals(1, places.size());
        assertEquals("Bangor", ((GexPlace) places.get(0)).mCity);

        // Reverse geocoding returns six places, starting with 15 Elm St, the same first result
        // ClientTest gets when it asks for two.
        ArrayList nearest = geocoder.reverseGeocode(new GexPlace(-104.991, 39.991), StandIn.context());
        assertEquals(6, nearest.size());
        assertEquals("15 Elm St", ((GexPlace) nearest.get(0)).mAddress);
        assertEquals("1 Harbor Rd", ((GexPlace) nearest.get(4)).mAddress);
    }
}
