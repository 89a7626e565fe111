package com.zalderia.sdk;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
* class GexConnection---

* Private data members:

<pre>
private Socket mSocket;
</pre>
*/
public class GexConnection {
    public ObjectOutputStream mOos;

    public ObjectInputStream mOis;

    //Socket
    private Socket mSocket;

    public GexConnection(String pHost, int pPort) throws GexException {
        try {
            mSocket = new Socket(pHost, pPort);
            OutputStream os = mSocket.getOutputStream();
            InputStream is = mSocket.getInputStream();

            // These header bytes are written raw, ahead of the object stream's own header.
            String header = "JAVA";
            byte[] headerBytes = header.getBytes();

            os.write(headerBytes);
            os.flush();

            mOos = new ObjectOutputStream(os);

            // The ObjectInputStream constructor blocks until the peer's stream header arrives.
            mOis = new ObjectInputStream(is);
        } catch (Exception e) {    //can't get a connection, throw an exception
            e.printStackTrace();
            // On any failure the socket is closed before the GexException is thrown, so a partly
            // built connection is not left open.
            if (mSocket != null) {
                try { mSocket.close(); } catch (Exception closeEx) {}
            }
            throw new GexException(GexException.CONNECTION_ERR);
        }
    }

    /**
     * Sends BYE and closes both streams. Exceptions are printed, not thrown.
     */
    public void cleanUp() {
        try {
            // Writing BYE signals the other side
            // that this socket connection is done.
            if (mOos != null)
                mOos.writeInt(Protocol.BYE);

            mOos.flush();
            mOos.close();

            if (mOis != null)
                mOis.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
