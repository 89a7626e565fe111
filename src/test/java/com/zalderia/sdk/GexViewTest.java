/*
 * Checks the GexView rules that need no server, on views built with a bare GexContext. These cover
 * size limits, scale and center, pan and zoom by the factor, screen-to-geo conversion, resolution,
 * file round trips, bounds correction and duplicate coverages. assertError, also used by the other
 * view tests, runs a call and compares the error number of the GexException it throws.
 */
package com.zalderia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The view's own rules: no server is needed. */
public class GexViewTest {
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * Takes height before width, as GexView's constructor does; the AOI is 0.02 degrees on each
     * side around (-105, 40).
     */
    private static GexView view(boolean pVector, int pHeight, int pWidth) throws GexException {
        return new GexView(new GexAoi(-105.01, 40.01, -104.99, 39.99), pHeight, pWidth, pVector, 1, new GexContext());
    }

    /**
     * fail throws an AssertionError, which is an Error and not an Exception, so it passes through
     * both catches; any other exception is rethrown wrapped in an AssertionError.
     */
    static void assertError(int pErrNum, ThrowingRunnable pCall) {
        try {
            pCall.run();
            fail("expected GexException " + pErrNum);
        } catch (GexException gexEx) {
            assertEquals(pErrNum, gexEx.getErrNum());
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Lets lambdas and method references that throw checked exceptions be passed to assertError.
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void creationChecksTheSizeLimitsOfImageAndVectorMaps() throws Exception {
        GexView view = view(false, 300, 400);
        // Scale is meters per pixel across: 0.02 degrees times meters per longitude degree at
        // latitude 40, over 400 pixels. Height 4 gives 1011, and width 6001 gives 1012 both at
        // creation and through setSize. Height 801 is accepted for an image map but refused with
        // 1012 for a vector one.
        assertEquals(0.02 * LatConvert.getLongMetersPerLatDegree(40) / 400, view.getScale(), 1e-9);
        assertError(1011, () -> view(false, 4, 400));
        assertError(1012, () -> view(false, 300, 6001));
        view(false, 801, 400);
        assertError(1012, () -> view(true, 801, 400));
        assertError(1012, () -> view(false, 300, 400).setSize(300, 6001));
    }

    @Test
    public void setCenterAndSetScaleRebuildTheAoi() throws Exception {
        GexView view = view(false, 300, 400);
        // setScale(2.0) rebuilds the AOI at 2 meters per pixel: 400 × 2 = 800 meters wide and 300
        // × 2 = 600 meters tall. setCenter then moves it without changing that width, and once the
        // projection is 32613, setScale fails with 1013.
        view.setScale(2.0);
        GexAoi aoi = view.getAoi();
        assertEquals(800.0, (aoi.mXlr - aoi.mXul) * LatConvert.getLongMetersPerLatDegree(40), 1e-6);
        assertEquals(600.0, (aoi.mYul - aoi.mYlr) * LatConvert.getLatMetersPerLatDegree(40), 1e-6);

        view.setCenter(new GexPoint(-100.0, 40.0));
        aoi = view.getAoi();
        assertEquals(-100.0, aoi.getCenter().getX(), 1e-9);
        assertEquals(40.0, aoi.getCenter().getY(), 1e-9);
        assertEquals(800.0, (aoi.mXlr - aoi.mXul) * LatConvert.getLongMetersPerLatDegree(40), 1e-6);

        view.setProj(32613);
        assertError(1013, () -> view.setScale(2.0));
    }

    @Test
    public void panMovesByTheFactorAndZoomScalesAboutTheCenter() throws Exception {
        GexView view = view(false, 300, 400);
        // With the factor the view starts with, an east pan leaves the west edge at -105.01. At
        // factor 0.5, a northeast pan moves by half the 0.02 span: the west edge goes to -105.0,
        // the north edge to 40.02 and the center x to -104.99.
        view.pan(GexView.EAST);
        assertEquals(-105.01, view.getAoi().mXul, 1e-12);

        view.setFactor(0.5);
        view.pan(GexView.NORTHEAST);
        assertEquals(-105.0, view.getAoi().mXul, 1e-12);
        assertEquals(40.02, view.getAoi().mYul, 1e-12);
        assertEquals(-104.99, view.getCenter().getX(), 1e-12);

        // Factor 4 shrinks each side to 0.02 / 4 = 0.005 degrees about the same center, and the
        // scale follows the new width; factor 0 fails with 1004, and projection 32613 fails with
        // 1013.
        view.setFactor(4.0);
        view.zoom();
        assertEquals(0.005, view.getAoi().mXlr - view.getAoi().mXul, 1e-12);
        assertEquals(0.005, view.getAoi().mYul - view.getAoi().mYlr, 1e-12);
        assertEquals(-104.99, view.getAoi().getCenter().getX(), 1e-12);
        assertEquals(0.005 * LatConvert.getLongMetersPerLatDegree(40) / 400, view.getScale(), 1e-9);

        view.setFactor(0.0);
        assertError(1004, view::zoom);
        view.setFactor(2.0);
        view.setProj(32613);
        assertError(1013, view::zoom);
    }

    @Test
    public void screenAndGeoCoordinatesConvert() throws Exception {
        GexView view = view(false, 300, 400);
        // Pixel (400, 300) is the lower-right corner, so it maps to (-104.99, 39.99); a feature
        // placed at the geo point of pixel (100, 75) maps back to that pixel within one.
        GexPoint lr = view.getClickPoint(400, 300);
        assertEquals(-104.99, lr.getX(), 1e-12);
        assertEquals(39.99, lr.getY(), 1e-12);

        GexFeature feature = new GexFeature();
        feature.setGeometry(view.getClickPoint(100, 75));
        view.addGexFeature(feature);
        ArrayList pts = view.getFeatureScreenPts();
        assertEquals(1, pts.size());
        GexFeatureScreenPt pt = (GexFeatureScreenPt) pts.get(0);
        assertEquals(100, pt.mX, 1);
        assertEquals(75, pt.mY, 1);
        assertEquals(feature, pt.getFeature());
    }

    @Test
    public void calculatedResolutionUsesTheLongerSideUnlessPreset() throws Exception {
        // The AOI is square in degrees, so the longer pixel side sets the divisor: 400 wide uses
        // longitude meters, while 400 tall uses latitude meters. A preset resolution is returned
        // unchanged.
        GexView wide = view(false, 300, 400);
        assertEquals(0.02 * LatConvert.getLongMetersPerLatDegree(40) / 400, wide.getCalculatedResolution(), 1e-9);
        GexView tall = view(false, 400, 300);
        assertEquals(0.02 * LatConvert.getLatMetersPerLatDegree(40) / 400, tall.getCalculatedResolution(), 1e-9);
        tall.setPresetResolution(1.5);
        assertEquals(1.5, tall.getCalculatedResolution(), 0.0);
    }

    @Test
    public void toFileWritesWhatFromFileReads() throws Exception {
        // The AOI, user id and width survive the round trip through the file; reading a file that
        // does not exist gives 1008.
        GexView view = view(false, 300, 400);
        view.setUserId("u7");
        String file = new File(mTmp.getRoot(), "view.ser").getPath();
        view.toFile(file);
        GexView read = GexView.fromFile(file);
        assertTrue(read.getAoi().equals(view.getAoi()));
        assertEquals("u7", read.getUserId());
        assertEquals(400, read.getWidth());
        assertError(1008, () -> GexView.fromFile(new File(mTmp.getRoot(), "missing.ser").getPath()));
    }

    @Test
    public void correctOutOfBoundsMovesTheAoiBackOnTheGlobe() throws Exception {
        GexView view = view(false, 300, 400);
        // A 10-degree AOI past the east and south limits keeps its size but shifts 5 degrees west
        // and 5 north, so its edges sit on 180 and -90. The mirror case shifts east and south, and
        // an AOI already inside is left unchanged.
        view.setAoi(new GexAoi(175.0, -85.0, 185.0, -95.0));
        view.correctOutOfBounds();
        GexAoi aoi = view.getAoi();
        assertEquals(170.0, aoi.mXul, 1e-12);
        assertEquals(180.0, aoi.mXlr, 1e-12);
        assertEquals(-80.0, aoi.mYul, 1e-12);
        assertEquals(-90.0, aoi.mYlr, 1e-12);

        view.setAoi(new GexAoi(-185.0, 95.0, -175.0, 85.0));
        view.correctOutOfBounds();
        assertTrue(view.getAoi().equals(new GexAoi(-180.0, 90.0, -170.0, 80.0)));

        view.setAoi(new GexAoi(-10.0, 10.0, 10.0, -10.0));
        view.correctOutOfBounds();
        assertTrue(view.getAoi().equals(new GexAoi(-10.0, 10.0, 10.0, -10.0)));
    }

    @Test
    public void aCoverageIdIsAddedOnce() throws Exception {
        GexView view = view(false, 300, 400);
        // Adding a coverage turns off the default coverages; a second proxy with the same id is
        // refused with 1014, and the list keeps one entry.
        GexCoverageProxy schools = new GexCoverageProxy();
        schools.mId = "schools";
        view.addGexCoverage(schools);
        assertTrue(!view.mUseDefaultCoverages);
        GexCoverageProxy again = new GexCoverageProxy();
        again.mId = "schools";
        assertError(1014, () -> view.addGexCoverage(again));
        assertEquals(1, view.getGexCoverages().size());
    }
}
