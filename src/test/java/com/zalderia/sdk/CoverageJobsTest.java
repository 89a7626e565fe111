/*
 * Exercises coverage proxies and features reached through GexView, using the context from
 * StandIn.context(). Coverages are found with getAvailServerCoverages, then searched, asked for
 * metadata, or added to a view whose pans and nearest-feature lookups read them back. One test
 * switches to the context from StandIn.unreachable(), under which each such call fails with
 * SERVER_ERR. Another checks that listing coverages returns the pooled connection it borrowed.
 */
package com.zalderia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The SDK's coverage and feature jobs over the object protocol, against the stand-in map service. */
public class CoverageJobsTest {

    /**
     * Height 300 comes before width 400 here, and the view uses layer stack 1.
     */
    private static GexView view() throws Exception {
        return new GexView(new GexAoi(-105.01, 40.01, -104.99, 39.99), 300, 400, false, 1, StandIn.context());
    }

    /**
     * Matches by id over the full list (false asks for every coverage, not only the defaults), and
     * fails the test with an AssertionError when nothing matches.
     */
    private static GexCoverageProxy coverage(GexView pView, String pId) throws Exception {
        for (Object next : pView.getAvailServerCoverages(false)) {
            if (((GexCoverageProxy) next).getId().equals(pId)) {
                return (GexCoverageProxy) next;
            }
        }
        throw new AssertionError("no coverage " + pId);
    }

    /**
     * Takes the first info column of each feature as its name, which the ordering checks compare
     * as a list.
     */
    private static List<String> names(ArrayList pFeatures) {
        List<String> names = new ArrayList<>();
        for (Object next : pFeatures) {
            names.add((String) ((GexFeature) next).mInfo.get(0));
        }
        return names;
    }

    @Test
    public void availableCoveragesOfTheLayerStack() throws Exception {
        GexView view = view();
        ArrayList all = view.getAvailServerCoverages(false);
        // Two coverages are offered, hospitals first; hospitals is vector and not visible by
        // default, so passing true leaves only schools.
        assertEquals(2, all.size());
        GexCoverageProxy hospitals = (GexCoverageProxy) all.get(0);
        assertEquals("hospitals", hospitals.getId());
        assertEquals("hospitals and clinics", hospitals.getInfo());
        assertTrue(hospitals.mIsVector && !hospitals.mDefaultVisible);
        // Each proxy is given the view's context.
        assertEquals(view.getContext(), hospitals.mContext);
        ArrayList defaults = view.getAvailServerCoverages(true);
        assertEquals(1, defaults.size());
        assertEquals("schools", ((GexCoverageProxy) defaults.get(0)).getId());

        // The call takes its connection from the pool and puts it back.
        GexContext.cleanUp();
        // One connection is taken and returned, and assertSame checks by identity that the pool
        // hands out that same object after the listing; the last putConnection returns it once
        // more.
        GexConnection pooled = view.getContext().getConnection();
        view.getContext().putConnection(pooled);
        view.getAvailServerCoverages(false);
        assertSame(pooled, view.getContext().getConnection());
        view.getContext().putConnection(pooled);
    }

    @Test
    public void aServerThatCannotBeReachedIsAServerError() throws Exception {
        // The proxy is fetched through a working view first and only then pointed at the
        // unreachable context, so each of its later calls must reach the unreachable server.
        GexCoverageProxy schools = coverage(view(), "schools");
        GexView view = new GexView(new GexAoi(-105.01, 40.01, -104.99, 39.99), 300, 400, false, 1, StandIn.unreachable());
        schools.setContext(view.getContext());
        GexViewTest.assertError(GexException.SERVER_ERR, () -> view.getAvailServerCoverages(false));
        GexViewTest.assertError(GexException.SERVER_ERR, view::bubbleUp);
        GexViewTest.assertError(GexException.SERVER_ERR, schools::getSimpleMetaData);
        GexViewTest.assertError(GexException.SERVER_ERR, () -> schools.search(view.getAoi(), 1, 300, 400, -1));
        GexViewTest.assertError(GexException.SERVER_ERR,
                () -> schools.nearest(new GexPoint(-105.0, 40.0), view.getAoi(), 1, 300, 400, -1));
    }

    @Test
    public void bubbleUpSetsTheBestFitAoi() throws Exception {
        GexView view = view();
        view.bubbleUp();
        GexAoi aoi = view.getAoi();
        assertTrue(view.hasKnownExtent());
        assertEquals(-105.0, aoi.getCenter().getX(), 1e-9);
        assertEquals((aoi.mYul - aoi.mYlr) * LatConvert.getLatMetersPerLatDegree(40) / 300,
                (aoi.mXlr - aoi.mXul) * LatConvert.getLongMetersPerLatDegree(40) / 400, 1e-9);
    }

    @Test
    public void metadataOfACoverage() throws Exception {
        GexCoverageMetadata metadata = coverage(view(), "schools").getSimpleMetaData();
        assertEquals("education", metadata.getCategory());
        assertEquals(2, metadata.getColumnCount());
        assertEquals("NAME", metadata.getColumnName(0));
        assertEquals("PUPILS", metadata.getColumnName(1));
        assertEquals("INTEGER", metadata.getColumnType(1));
    }

    @Test
    public void searchHonoursBoundsWhereClauseAndOrderBy() throws Exception {
        GexView view = view();
        GexCoverageProxy schools = coverage(view, "schools");
        // Within the view's bounds three schools are found; the wider AOI, reaching to -105.03 and
        // 40.03, takes in a fourth.
        ArrayList found = schools.search(view.getAoi(), 1, 300, 400, -1);
        assertEquals(3, found.size());
        schools.findVisibleFeatures(new GexAoi(-105.03, 40.03, -104.99, 39.99));
        assertEquals(4, schools.getVisibleFeatures().size());
        GexFeature first = (GexFeature) found.get(0);
        assertEquals("schools", first.mCoverageId);
        assertTrue(view.getAoi().contains((GexPoint) first.mGeometry));

        // PUPILS > 200 leaves two schools. The expected orders show the latest addOrderBy
        // deciding: PUPILS and NAME DESC both put South School first, and NAME puts North School
        // first.
        schools.addWhereClause("PUPILS > 200");
        schools.addOrderBy("PUPILS");
        assertEquals(List.of("South School", "North School"), names(schools.search(view.getAoi(), 1, 300, 400, -1)));
        schools.addOrderBy("NAME DESC");
        assertEquals(List.of("South School", "North School"), names(schools.search(view.getAoi(), 1, 300, 400, -1)));
        schools.addOrderBy("NAME");
        assertEquals(List.of("North School", "South School"), names(schools.search(view.getAoi(), 1, 300, 400, -1)));

        // A clause naming an unknown column makes the search fail with SERVER_ERR instead of
        // returning an empty list.
        schools.addWhereClause("NO_SUCH_COLUMN = 1");
        try {
            schools.search(view.getAoi(), 1, 300, 400, -1);
            fail("a bad where clause was answered");
        } catch (GexException gexEx) {
            assertEquals(GexException.SERVER_ERR, gexEx.getErrNum());
        }
    }

    @Test
    public void featureScreenPointsFollowAPanOnTheSameContext() throws Exception {
        GexView view = view();
        view.addGexCoverage(coverage(view, "schools"));
        assertEquals(3, view.getFeatureScreenPts().size());
        // Factor 0.75 moves the 0.02-degree view 0.015 degrees each way, so its west edge lands at
        // -105.025 and its north edge at 40.025. Only Far School stays in view, at screen point
        // (100, 75) within one pixel.
        view.setFactor(0.75);
        view.pan(GexView.NORTHWEST);
        ArrayList pts = view.getFeatureScreenPts();
        assertEquals(1, pts.size());
        GexFeatureScreenPt pt = (GexFeatureScreenPt) pts.get(0);
        assertEquals("Far School", pt.getFeature().mInfo.get(0));
        assertEquals(100, pt.mX, 1);
        assertEquals(75, pt.mY, 1);
    }

    @Test
    public void nearestFeatureComparesTheCoverages() throws Exception {
        GexView view = view();
        view.addGexCoverage(coverage(view, "schools"));
        view.addGexCoverage(coverage(view, "hospitals"));
        // The first point lies nearest a hospital, so the view must compare features across both
        // added coverages; the second lies nearest Hill Academy.
        GexFeature nearest = view.nearestFeature(new GexPoint(-105.0001, 40.0003));
        assertEquals("hospitals", nearest.mCoverageId);
        assertEquals("General Hospital", nearest.mInfo.get(0));
        nearest = view.nearestFeature(new GexPoint(-105.004, 40.003));
        assertEquals("Hill Academy", nearest.mInfo.get(0));
    }
}
