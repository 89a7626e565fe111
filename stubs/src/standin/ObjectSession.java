/*
 * Stand-in for the map service (not the real service): the Java object protocol that GexConnection speaks.
 * After "JAVA" the server sends its version String; then each command is an int (a Protocol code) with its
 * arguments, and -1 ends the session.
 */
package standin;

import com.zalderia.sdk.GexAoi;
import com.zalderia.sdk.GexCoverageMetadata;
import com.zalderia.sdk.GexCoverageProxy;
import com.zalderia.sdk.GexFeature;
import com.zalderia.sdk.GexPoint;
import com.zalderia.sdk.Protocol;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

class ObjectSession {
    private final StandInData mData;

    ObjectSession(StandInData pData) {
        mData = pData;
    }

    void serve(InputStream pIn, OutputStream pOut) throws Exception {
        ObjectOutputStream oos = new ObjectOutputStream(pOut);
        oos.writeObject(MapServiceStandIn.VERSION);
        oos.flush();
        ObjectInputStream ois = new ObjectInputStream(pIn);
        for (int cmd = ois.readInt(); cmd != Protocol.BYE; cmd = ois.readInt()) {
            try {
                switch (cmd) {
                    case Protocol.GETAVAILCOVERAGES: {
                        ois.readObject();                       // aoi
                        ois.readObject();                       // context
                        int layerStack = ois.readInt();
                        skipInts(ois, 3);                       // proj id, height, width
                        ArrayList<GexCoverageProxy> coverages = mData.coverages(layerStack, ois.readBoolean());
                        oos.writeInt(Protocol.OK_ARRAY);
                        oos.writeObject(coverages);
                        break;
                    }
                    case Protocol.BUBBLEUP: {
                        GexAoi aoi = (GexAoi) ois.readObject();
                        ois.readObject();                       // context
                        skipInts(ois, 2);                       // layer id, proj id
                        ois.readObject();                       // proj string
                        int height = ois.readInt();
                        double[] e = StandInData.fit(aoi.mXul, aoi.mYul, aoi.mXlr, aoi.mYlr, ois.readInt(), height);
                        oos.writeInt(Protocol.OK_MSG);
                        oos.writeObject(new GexAoi(e[0], e[1], e[2], e[3]));
                        break;
                    }
                    case Protocol.GETMETADATA: {
                        ois.readObject();                       // context
                        GexCoverageProxy proxy = (GexCoverageProxy) ois.readObject();
                        GexCoverageMetadata metadata = mData.metadata(proxy.mId);
                        oos.writeInt(Protocol.OK_OBJ);
                        oos.writeObject(metadata);
                        break;
                    }
                    case Protocol.SEARCH:
                    case Protocol.NEAREST: {
                        GexAoi bounds = (GexAoi) ois.readObject();
                        GexPoint near = cmd == Protocol.NEAREST ? (GexPoint) ois.readObject() : null;
                        ois.readObject();                       // context
                        skipInts(ois, 4);                       // layer stack, height, width, proj
                        ArrayList<GexFeature> features = mData.features((GexCoverageProxy) ois.readObject(), bounds, near);
                        if (near == null) {
                            oos.writeInt(Protocol.OK_ARRAY);
                            oos.writeObject(features);
                        } else if (features.isEmpty()) {
                            oos.writeInt(Protocol.ERR);
                        } else {
                            oos.writeInt(Protocol.OK_OBJ);
                            oos.writeObject(features.get(0));
                        }
                        break;
                    }
                    default:
                        // Its arguments are unknown, so the session cannot go on.
                        oos.writeInt(Protocol.ERR);
                        oos.flush();
                        return;
                }
            } catch (SQLException sqlEx) {
                oos.writeInt(Protocol.ERR);
            }
            oos.reset();
            oos.flush();
        }
    }

    private static void skipInts(ObjectInputStream pOis, int pCount) throws java.io.IOException {
        for (int i = 0; i < pCount; i++) {
            pOis.readInt();
        }
    }
}
