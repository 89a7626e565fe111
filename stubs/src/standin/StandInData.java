/*
 * Stand-in for the map service (not the real service): its data set and computations.
 * The data live in an in-memory H2 database loaded from standin.sql on the classpath.
 */
package standin;

import com.zalderia.sdk.GexAoi;
import com.zalderia.sdk.GexCoverageMetadata;
import com.zalderia.sdk.GexCoverageProxy;
import com.zalderia.sdk.GexFeature;
import com.zalderia.sdk.GexPoint;
import com.zalderia.sdk.LatConvert;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class StandInData {
    /** Address fields a locate request may give, finest first, with the map scale of a match on each. */
    public static final String[] PLACE_FIELDS = {"address", "zip", "city", "county", "state", "country"};
    private static final int[] PLACE_SCALES = {2000, 10000, 25000, 100000, 1000000, 10000000};

    private final Connection mDb;

    public StandInData() throws SQLException {
        mDb = DriverManager.getConnection("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:/standin.sql'");
    }

    /** Extent {xul, yul, xlr, ylr} centered on (pXc, pYc) that shows pW x pH pixels at pMpp meters per pixel on both axes. */
    public static double[] fit(double pXc, double pYc, double pMpp, int pW, int pH) {
        double halfW = pMpp * pW / 2 / LatConvert.getLongMetersPerLatDegree(pYc);
        double halfH = pMpp * pH / 2 / LatConvert.getLatMetersPerLatDegree(pYc);
        return new double[]{pXc - halfW, pYc + halfH, pXc + halfW, pYc - halfH};
    }

    /** Best fit of an edge-based extent: same center, the coarser of its two resolutions. */
    public static double[] fit(double pXul, double pYul, double pXlr, double pYlr, int pW, int pH) {
        double yc = (pYul + pYlr) / 2;
        double mpp = Math.max(Math.abs(pXlr - pXul) * LatConvert.getLongMetersPerLatDegree(yc) / pW,
                Math.abs(pYul - pYlr) * LatConvert.getLatMetersPerLatDegree(yc) / pH);
        return fit((pXul + pXlr) / 2, yc, mpp, pW, pH);
    }

    /** The six lines of a world file for an extent shown at pW x pH pixels. */
    public static String worldFile(double[] pExt, int pW, int pH) {
        double a = (pExt[2] - pExt[0]) / pW;
        double e = (pExt[3] - pExt[1]) / pH;
        return a + "\n0.0\n0.0\n" + e + "\n" + (pExt[0] + a / 2) + "\n" + (pExt[1] + e / 2) + "\n";
    }

    /** A plain placeholder PNG of the given size. */
    public static byte[] png(int pW, int pH) throws IOException {
        BufferedImage img = new BufferedImage(pW, pH, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(200, 220, 200));
        g.fillRect(0, 0, pW, pH);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The finest field that a place with this map scale was matched on. */
    public static String matchLevel(int pScale) {
        for (int i = 0; i < PLACE_SCALES.length; i++) {
            if (PLACE_SCALES[i] == pScale) {
                return PLACE_FIELDS[i];
            }
        }
        return null;
    }

    public synchronized boolean knowsLayerStack(int pLayerStack) throws SQLException {
        return !rows("SELECT TID FROM IMAGES WHERE LAYERSTACK = ?", pLayerStack).isEmpty();
    }

    /**
     * Lines "tid,y-m-d,owner,epsg,resolution,sensor,accuracy" of the images of a layer stack over an extent:
     * pSet 0 the hidden ones, 1 those shown by default, 2 all.
     */
    public synchronized List<String> imageInfo(int pLayerStack, double[] pExt, int pSet) throws SQLException {
        String sql = "SELECT TID, ACQUIRED, OWNER, EPSG, RESOLUTION, SENSOR, ACCURACY FROM IMAGES WHERE LAYERSTACK = ?"
                + " AND XUL <= ? AND XLR >= ? AND YLR <= ? AND YUL >= ?"
                + (pSet == 2 ? "" : " AND SHOWN = ?") + " ORDER BY TID";
        List<Object> params = new ArrayList<>(List.of(pLayerStack, Math.max(pExt[0], pExt[2]), Math.min(pExt[0], pExt[2]),
                Math.max(pExt[1], pExt[3]), Math.min(pExt[1], pExt[3])));
        if (pSet != 2) {
            params.add(pSet == 1);
        }
        List<String> lines = new ArrayList<>();
        for (Object[] r : rows(sql, params.toArray())) {
            StringBuilder sb = new StringBuilder();
            for (Object v : r) {
                sb.append(sb.length() == 0 ? "" : ",").append(v);
            }
            lines.add(sb.toString());
        }
        return lines;
    }

    /** The layer stacks ("ls") or app ids ("appid") of a client id. */
    public synchronized List<String> clientInfo(String pClientId, String pType) throws SQLException {
        String sql = pType.equals("ls") ? "SELECT LAYERSTACK FROM CLIENT_LAYERSTACKS WHERE CLIENTID = ? ORDER BY 1"
                : "SELECT APPID FROM CLIENT_APPS WHERE CLIENTID = ? ORDER BY 1";
        List<String> lines = new ArrayList<>();
        for (Object[] r : rows(sql, pClientId)) {
            lines.add(String.valueOf(r[0]));
        }
        return lines;
    }

    /**
     * Places {lat, lon, scale, address, city, state, zip, county, country} whose fields match the given ones
     * (pFields in the order of PLACE_FIELDS, null for not given), at most pMax.
     */
    public synchronized List<Object[]> locate(String[] pFields, int pMax) throws SQLException {
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        List<Object> params = new ArrayList<>(List.of(PLACE_SCALES[PLACE_SCALES.length - 1]));
        for (int i = PLACE_FIELDS.length - 1; i >= 0; i--) {
            if (pFields[i] != null) {
                where.append(" AND UPPER(").append(PLACE_FIELDS[i]).append(") = UPPER(?)");
                params.add(pFields[i]);
                params.set(0, PLACE_SCALES[i]);
            }
        }
        params.add(pMax);
        return rows("SELECT LAT, LON, CAST(? AS INT), ADDRESS, CITY, STATE, ZIP, COUNTY, COUNTRY FROM PLACES"
                + where + " ORDER BY ADDRESS LIMIT ?", params.toArray());
    }

    /** The places nearest a point, nearest first, at most pMax, in the form of locate. */
    public synchronized List<Object[]> nearestPlaces(double pLon, double pLat, int pMax) throws SQLException {
        return rows("SELECT LAT, LON, CAST(? AS INT), ADDRESS, CITY, STATE, ZIP, COUNTY, COUNTRY FROM PLACES"
                + " ORDER BY (LON - ?) * (LON - ?) + (LAT - ?) * (LAT - ?) LIMIT ?", PLACE_SCALES[0], pLon, pLon, pLat, pLat, pMax);
    }

    /** The coverages of a layer stack, only the default-visible ones when pJustDefaults. */
    public synchronized ArrayList<GexCoverageProxy> coverages(int pLayerStack, boolean pJustDefaults) throws SQLException {
        ArrayList<GexCoverageProxy> list = new ArrayList<>();
        for (Object[] r : rows("SELECT ID, DESCRIPTION, INFO, ISVECTOR, DEFAULTVISIBLE FROM COVERAGES WHERE LAYERSTACK = ?"
                + (pJustDefaults ? " AND DEFAULTVISIBLE" : "") + " ORDER BY ID", pLayerStack)) {
            GexCoverageProxy proxy = new GexCoverageProxy();
            proxy.mId = (String) r[0];
            proxy.mDescription = (String) r[1];
            proxy.mInfo = (String) r[2];
            proxy.mIsVector = (Boolean) r[3];
            proxy.mDefaultVisible = (Boolean) r[4];
            list.add(proxy);
        }
        return list;
    }

    /** Column names and types of a coverage's attributes (all but X and Y), and its category. */
    public synchronized GexCoverageMetadata metadata(String pCoverageId) throws SQLException {
        String category = (String) rows("SELECT CATEGORY FROM COVERAGES WHERE ID = ?", pCoverageId).get(0)[0];
        ArrayList names = new ArrayList();
        ArrayList types = new ArrayList();
        try (PreparedStatement st = mDb.prepareStatement("SELECT * FROM " + table(pCoverageId) + " WHERE 1 = 0");
             ResultSet rs = st.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 3; i <= md.getColumnCount(); i++) {
                names.add(md.getColumnName(i));
                types.add(md.getColumnTypeName(i));
            }
        }
        return new GexCoverageMetadata(names, types, category);
    }

    /**
     * Features of a coverage inside an extent; the caller's where clause and order by run as the SQL they are.
     * With a point, only the one nearest it.
     */
    public synchronized ArrayList<GexFeature> features(GexCoverageProxy pProxy, GexAoi pBounds, GexPoint pNear) throws SQLException {
        String sql = "SELECT * FROM " + table(pProxy.mId) + " WHERE X BETWEEN ? AND ? AND Y BETWEEN ? AND ?"
                + (pProxy.mWhereClause != null ? " AND (" + pProxy.mWhereClause + ")" : "");
        List<Object> params = new ArrayList<>(List.of(Math.min(pBounds.mXul, pBounds.mXlr), Math.max(pBounds.mXul, pBounds.mXlr),
                Math.min(pBounds.mYul, pBounds.mYlr), Math.max(pBounds.mYul, pBounds.mYlr)));
        if (pNear != null) {
            sql += " ORDER BY (X - ?) * (X - ?) + (Y - ?) * (Y - ?) LIMIT 1";
            params.addAll(List.of(pNear.getX(), pNear.getX(), pNear.getY(), pNear.getY()));
        } else if (pProxy.mOrderBy != null) {
            sql += " ORDER BY " + pProxy.mOrderBy;
        }
        ArrayList<GexFeature> list = new ArrayList<>();
        for (Object[] r : rows(sql, params.toArray())) {
            GexFeature feature = new GexFeature();
            feature.setGeometry(new GexPoint(((Number) r[0]).doubleValue(), ((Number) r[1]).doubleValue()));
            feature.mCoverageId = pProxy.mId;
            feature.mInfo = new Vector();
            for (int i = 2; i < r.length; i++) {
                feature.mInfo.add(String.valueOf(r[i]));
            }
            list.add(feature);
        }
        return list;
    }

    /** The quoted feature table of a known coverage id. */
    private String table(String pCoverageId) throws SQLException {
        if (rows("SELECT ID FROM COVERAGES WHERE ID = ?", pCoverageId).isEmpty()) {
            throw new SQLException("unknown coverage " + pCoverageId);
        }
        return "\"" + pCoverageId + "\"";
    }

    private List<Object[]> rows(String pSql, Object... pParams) throws SQLException {
        try (PreparedStatement st = mDb.prepareStatement(pSql)) {
            for (int i = 0; i < pParams.length; i++) {
                st.setObject(i + 1, pParams[i]);
            }
            List<Object[]> rows = new ArrayList<>();
            try (ResultSet rs = st.executeQuery()) {
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    Object[] r = new Object[n];
                    for (int i = 0; i < n; i++) {
                        r[i] = rs.getObject(i + 1);
                    }
                    rows.add(r);
                }
            }
            return rows;
        }
    }
}
