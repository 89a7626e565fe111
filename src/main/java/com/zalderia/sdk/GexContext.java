package com.zalderia.sdk;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * <p/>
 * GexContext, data for creating a Zalderia request URL<P>
 * <P>
 * The GexContext class lists functions for setting all the input
 * variables needed for server connection for both image and
 * metadata requests.<P>
 * <p/>
 * Publicly available static variables:<P>
 * public static final String DEFAULT_GEX_HOST;<P>
 * public static final int DEFAULT_GEX_PORT = 80;<P>
 * <P>
 * Publicly available functions, initialization:<P>
 * <pre>
 * public void doInit( String pConfigFile ) throws GexException
 * public void setHost( String pHostName )
 * public void setPort( int pPort )
 * public void setAppId( String pAppId )
 * public void setClientId( String pClientId )
 * </pre>
 * <P>
 * Publicly available functions, parameters:<P>
 * <pre>
 * public String getHost()
 * public int getPort()
 * public String getClientID()
 * public String getAppID()
 * </pre>
 * <P>
 * Publicly available functions, build URL request:<P>
 * <pre>
 * public URL getUrlReq( StringBuffer pStrBuf, boolean pIsImage ) throws MalformedURLException
 * public String getUrlString( StringBuffer pStrBuf, boolean pIsImage )
 * public String getUrlString( StringBuffer pStrBuf )
 * </pre>
 */

public class GexContext implements Serializable {
    // Required for serialization.
    static final long serialVersionUID = 1054613554543733094L;

    public static final String DEFAULT_GEX_HOST = "image.mapservice.example";
    public static final String DEFAULT_RELAY_HOST = "relay.mapservice.example";
    public static final String DEFAULT_RELAY_PATH = "gexrelay";
    public static final int DEFAULT_GEX_PORT = 80;
    public static final int DEFAULT_RELAY_PORT = 7070;

    public static int mServerVersion;

    public GexContext(int pPort, String pClientId, String pAppId, String pGexServiceHost) {
        this(pPort, pClientId, pGexServiceHost);
        mAppId = pAppId;
    }

    public GexContext(int pPort, String pClientId, String pGexServiceHost) {
        this();

        mGexServiceHost = pGexServiceHost;
        mGexServicePort = pPort;
        mClientId = pClientId;
    }

    public GexContext() {
        mGexServiceHost = DEFAULT_GEX_HOST;
        mGexServicePort = DEFAULT_GEX_PORT;
        mClientId = "-1";
        mImageServletPath = "/gexservlets/gex?";
        mMetaServletPath = "/gexservlets/meta?";
        mEncryptor = new GexEncryptor();
        mImage = true;       // Default to image
        mCurrentTime = new Date();
        mLanguage = null;
    }

    public String getGexRelayHost() {
        return mGexRelayHost;
    }

    public void setGexRelayHost(String pGexRelayHost) {
        this.mGexRelayHost = pGexRelayHost;
    }

    public String getGexRelayPath() {
        return mGexRelayPath;
    }

    public void setGexRelayPath(String pGexRelayPath) {
        this.mGexRelayPath = pGexRelayPath;
    }

    public int getGexRelayPort() {
        return mGexRelayPort;
    }

    public void setGexRelayPort(int pGexRelayPort) {
        this.mGexRelayPort = pGexRelayPort;
    }

    public static String getVersion() {
        return VERSION_STRING;
    }

    public static int getDebugLevel() {
        return mDebugLevel;
    }

    /**
     * Hands out a pooled connection if there is one. Otherwise it opens a new one and reads the
     * server's handshake object first; if that read fails, the connection is closed and
     * CONNECTION_ERR is thrown. The pool is static, so a popped connection may have been opened by
     * a context with another host or port.
     */
    public synchronized GexConnection getConnection() throws
            GexException {
        GexConnection connection = null;

        try {
            connection = (GexConnection) mConnectionStack.pop();
        }
        catch (EmptyStackException ese) {
            connection = new GexConnection(mGexServiceHost, mGexServicePort);

            // Read the handshake
            try {
                connection.mOis.readObject();
            }
            catch (Exception e) {
                e.printStackTrace();
                connection.cleanUp();
                throw new GexException(GexException.CONNECTION_ERR);
            }
        }

        return (connection);
    }

    /**
     * If reset fails, the connection is closed instead of being returned to the pool.
     */
    public synchronized void putConnection(GexConnection pConnection) {
        try {
            // Forget the objects written so far, so that the next request
            // sends their current state and not a back-reference
            pConnection.mOos.reset();
            mConnectionStack.push(pConnection);
        }
        catch (IOException ioEx) {
            pConnection.cleanUp();
        }
    }

    /**
     * Drains the shared pool, sending BYE on each connection; the loop ends when pop throws
     * EmptyStackException.
     */
    public static void cleanUp() {
        boolean done = false;

        while (!done) {
            try {
                GexConnection connection = (GexConnection) mConnectionStack.pop();
                connection.cleanUp();
            }
            catch (EmptyStackException ese) {
                done = true;
            }
        }
    }

    /**
     * Each line must be "name value" separated by whitespace. Unknown names and extra tokens are
     * ignored, and later lines override earlier ones. A blank or one-token line throws
     * NoSuchElementException, reported below as an invalid config line.
     */
    public void doInit(String pConfigFile)
            throws GexException {
        // Initialize the latlon conversion stuff.
        LatConvert.doInit();

        // variables in the input file reader
        String inLine = "";

        try {
            try (FileReader configFileReader = new FileReader(pConfigFile);
                 BufferedReader br = new BufferedReader(configFileReader)) {

                // read each line of the input file
                boolean done = false;

                while (!done) {
                    inLine = br.readLine();

                    if (inLine != null) {
                        StringTokenizer strTok = new StringTokenizer(inLine);

                        // first token = variable, second token = value
                        String nextToken = strTok.nextToken();
                        String nextValue = strTok.nextToken();

                        // match the variable, and assign the value to each targeted variable
                        if (nextToken.compareTo("Gexhost") == 0) {
                            GexSdkLogger.printDbgMsg("GexContext", "doInit", "Gexhost: " + nextValue);

                            mGexServiceHost = nextValue;
                        }
                        if (nextToken.compareTo("Gexport") == 0) {
                            mGexServicePort = Integer.parseInt(nextValue);
                            GexSdkLogger.printDbgMsg("GexContext", "doInit", "Gexport: " + nextValue);
                        }
                        if (nextToken.compareTo("Gexclientid") == 0) {
                            mClientId = nextValue;
                            GexSdkLogger.printDbgMsg("GexContext", "doInit", "mClientId: " + nextValue);
                        }
                        // mDebugLevel is static, so this sets the level for every context.
                        if (nextToken.compareTo("mDebugLevel") == 0) {
                            mDebugLevel = Integer.parseInt(nextValue);
                            GexSdkLogger.printDbgMsg("GexContext", "doInit", "mDebugLevel: " + nextValue);
                        }
                    }
                    else {
                        done = true;
                    }
                }
            }
            catch (IOException ioEx) {

                throw new GexException(GexException.INVALID_REQUEST);
            }

            // Now touch the server and see what the version is
            try {
                StringBuffer strBuf = new StringBuffer();
                strBuf.append("http://");
                strBuf.append(mGexServiceHost);
                strBuf.append(":");
                strBuf.append(Integer.toString(mGexServicePort));
                // The ping always uses this fixed path and always includes the port, unlike
                // getUrlString.
                strBuf.append("/gexservlets/gex?ping=foo");
                URL gexUrl = new URL(strBuf.toString());
                URLConnection ucc = gexUrl.openConnection();

                // Allow keep alive
                ucc.setRequestProperty("Connection", "keep-alive");

                InputStream in = ucc.getInputStream();
                BufferedInputStream bin = new BufferedInputStream(in);

                // Supply the input stream to the reader
                BufferedReader br = new BufferedReader(new InputStreamReader(bin));

                // The first line is an info response
                String line = br.readLine();
                br.close();
                GexSdkLogger.printDbgMsg("GexContext", "doInit", "version: " + line);

                // Remove leading tokens
                StringTokenizer strTok = new StringTokenizer(line);
                // A blank first line makes nextToken throw NoSuchElementException, handled by the
                // outer catch.
                String info = strTok.nextToken();

                if (info.compareTo("error") != 0) {
                    // The major version is the seventh character of the whole line, not a token. A
                    // shorter line throws StringIndexOutOfBoundsException, which none of the
                    // handlers here catch.
                    char majorVersion = line.charAt(6);

                    if (majorVersion >= '4') {
                        // mDoObjects is static and only ever set to true, so once any context sees
                        // version 4 or above, useObjects returns true for all of them.
                        mDoObjects = true;
                    }
                }
            }
            catch (IOException ioEx) {
                // Server cannot be reached, give up
                GexSdkLogger.printExceptionMsg("GexContext", "doInit",
                        "cannot reach " + mGexServiceHost + " on port " + mGexServicePort);
                throw new GexException(GexException.INVALID_REQUEST);
            }
        }
        catch (NoSuchElementException | NumberFormatException nseEx) {
            GexSdkLogger.printExceptionMsg("GexContext", "doInit", "invalid config line: " + inLine);
            throw new GexException(GexException.INVALID_REQUEST);
        }
        catch (NullPointerException npEx) {
            // Reached for a null pConfigFile and for a null server reply line, which
            // StringTokenizer rejects.
            GexSdkLogger.printExceptionMsg("GexContext", "doInit", "cannot open file: " + pConfigFile);
            throw new GexException(GexException.INVALID_REQUEST);
        }
    }

    /**
     * Set the host to connect to.
     * The host can be an IP address or a server name.
     *
     * @param pHostName host name to which to connect
     */
    public void setHost(String pHostName) {
        mGexServiceHost = pHostName;
    }

    /**
     * Set the port to connect to.
     *
     * @param pPort port to connect to
     */
    public void setPort(int pPort) {
        mGexServicePort = pPort;
    }

    public void setAppId(String pAppId) {
        mAppId = pAppId;
    }

    public void setClientId(String pClientId) {
        mClientId = pClientId;
    }

    public String getHost() {
        return (mGexServiceHost);
    }

    public int getPort() {
        return (mGexServicePort);
    }

    public String getClientID() {
        return (mClientId);
    }

    public String getAppID() {
        return (mAppId);
    }

    public URL getUrlReq(StringBuffer pStrBuf, boolean pIsImage)
            throws MalformedURLException {
        return (new URL(getUrlString(pStrBuf, pIsImage)));
    }

    /**
     * Returns an encrypted image or metadata request URL, with all request parameters in the input StringBuffer.
     *
     * @param pStrBuf a StringBuffer with all the procedure specific parameters
     * @return String
     */
    public String getUrlString(StringBuffer pStrBuf, boolean pIsImage) {
        // Append the client's unique clientId and appId
        pStrBuf.append("&id=");
        pStrBuf.append(mClientId);
        pStrBuf.append("&appid=");
        pStrBuf.append(mAppId);

        // url has the form:
        // http://<gexhost>:<gexport>/gexservlets/gex?<encrypted params>
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("http://");
        strBuf.append(mGexServiceHost);

        if (mGexServicePort != DEFAULT_GEX_PORT) {
            strBuf.append(":");
            strBuf.append(Integer.toString(mGexServicePort));
        }

        // Add the correct PATH (gex or metadata)
        if (pIsImage) {
            strBuf.append(mImageServletPath);
        }
        else {
            strBuf.append(mMetaServletPath);
        }
        // Only the parameters are encrypted; the scheme, host and path stay readable.
        strBuf.append(GexEncryptor.encrypt(pStrBuf.toString()));

        return (strBuf.toString());
    }

    /**
     * Calls the main getUrlString() function with default args
     *
     * @param pStrBuf a StringBuffer with all the procedure specific parameters
     * @return String
     */
    public String getUrlString(StringBuffer pStrBuf) {
        // With no flag the request goes to the metadata path.
        return( getUrlString( pStrBuf, false ) );
    }

    public boolean useObjects() {
        return (mDoObjects);
    }

    public Object clone() {
        GexContext retVal = new GexContext();

        retVal.mGexServiceHost = mGexServiceHost;
        retVal.mGexServicePort = mGexServicePort;
        retVal.mGexObjectPort = mGexObjectPort;
        retVal.mClientId = mClientId;
        retVal.mAppId = mAppId;
        retVal.mImageServletPath = mImageServletPath;
        retVal.mMetaServletPath = mMetaServletPath;
        // mInitialized is static, so this writes the shared value back to itself.
        retVal.mInitialized = mInitialized;
        retVal.mEncryptor = new GexEncryptor();
        retVal.mImage = mImage;
        // The Date object is shared with the clone, not copied.
        retVal.mCurrentTime = mCurrentTime;
        retVal.mLanguage = mLanguage;
        // mDebugLevel is static, so this assignment changes nothing.
        retVal.mDebugLevel = mDebugLevel;
        retVal.mGexRelayHost = mGexRelayHost;
        retVal.mGexRelayPath = mGexRelayPath;
        retVal.mGexRelayPort = mGexRelayPort;

        return (retVal);
    }

    public String mClientId;
    public String mAppId;
    public String mGexServiceHost;
    public String mImageServletPath;
    public String mMetaServletPath;
    public int mGexServicePort;
    public int mGexObjectPort;
    public GexEncryptor mEncryptor;

    // True if this is an image, and not metadata, request
    public boolean mImage;

    public Date mCurrentTime;

    // Language ID
    public String mLanguage;

    private String mGexRelayHost = DEFAULT_RELAY_HOST;
    public String mGexRelayPath = DEFAULT_RELAY_PATH;
    private int mGexRelayPort = DEFAULT_RELAY_PORT;

    private static final String VERSION_STRING = "4.2.2";

    /**
     * Debug level
     */
    private static int mDebugLevel = 0;

    static boolean mInitialized = false;

    private static boolean mDoObjects = false;

    /**
     * Shared by all contexts. The synchronized instance methods lock only their own context, but
     * each push and pop is atomic because Stack's methods are synchronized.
     */
    private static Stack mConnectionStack = new Stack();
}
