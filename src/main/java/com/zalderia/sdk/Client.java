package com.zalderia.sdk;

import com.zalderia.sdk.protocol.Message;
import com.zalderia.sdk.protocol.Request;
import com.zalderia.sdk.protocol.Response;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

/**
* class Client---

* Publicly availible constructors:

<pre>
Client()
Client(String pServerName)
Client(String pServerName, int pServerPort)
Client(String pServerName, int pServerPort, String pServerPath)
</pre>

* Publicly availible functions:

<pre>
void setServerName(String pServerName)
void setServerPort(int pServerPort)
void setServerPath(String pServerPath)
String getServerName()
int getServerPort()
String getServerPath()
public Message processRequest(Request pReq)
</pre>

* Protected data members:

<pre>
protected String mServerName;
protected int mServerPort;
protected String mServerPath;
</pre>

* Private static data members:
<pre>
private static final String DEFAULT_SERVER_NAME;
private static final int DEFAULT_SERVER_PORT = 80;
private static final String DEFAULT_SERVER_PATH = "/gexservlets/gex";
private static final ObjectInputFilter RESPONSE_FILTER;
</pre>
*/
public class Client
{
    /**
    * Publicly availible constructors
    */
    public Client()
    {
        this( DEFAULT_SERVER_NAME, DEFAULT_SERVER_PORT, DEFAULT_SERVER_PATH );
    }

    public Client( String pServerName )
    {
        this( pServerName, DEFAULT_SERVER_PORT, DEFAULT_SERVER_PATH );
    }

    public Client( String pServerName, int pServerPort )
    {
        this( pServerName, pServerPort, DEFAULT_SERVER_PATH );
    }

    public Client( String pServerName, int pServerPort, String pServerPath )
    {
        mServerName = pServerName;
        mServerPort = pServerPort;
        mServerPath = pServerPath;
    }

    /**
    * Publicly availible functions
    */
    public void setServerName( String pServerName )
    {
        mServerName = pServerName;
    }

    public void setServerPort( int pServerPort )
    {
        mServerPort = pServerPort;
    }

    public void setServerPath( String pServerPath )
    {
        mServerPath = pServerPath;
    }

    public String getServerName()
    {
        return mServerName;
    }

    public int getServerPort()
    {
        return mServerPort;
    }

    public String getServerPath()
    {
        return mServerPath;
    }

    /**
     * Sends pReq as one serialized object in an HTTP request body and reads back one Response. Any
     * caught exception is printed and the method returns null, so callers must handle a null
     * result.
     */
    public Message processRequest( Request pReq )
    {
        Message retVal = null;

        try
        {
            // The URL is rebuilt from the fields on every call, so the setters take effect on the
            // next request.
            URL url = new URL( "http", mServerName, mServerPort, mServerPath );

            // * create tcpip connection
            URLConnection urlConn = url.openConnection();

            ObjectOutputStream objOutStream = null;
            ObjectInputStream objInStream = null;

            // * set url connection properties
            urlConn.setRequestProperty( "Content-Type", "application/x-java-serialized-object" );
            urlConn.setUseCaches( false );
            urlConn.setDoInput( true );
            urlConn.setDoOutput( true );

            // The request is written and its stream closed before the input stream is opened,
            // because opening the input stream is what completes the HTTP exchange.
            urlConn.connect();

            // * write request to servlet
            objOutStream = new ObjectOutputStream( urlConn.getOutputStream() );
            objOutStream.writeObject( pReq );
            objOutStream.flush();
            objOutStream.close();
            System.out.println( "Client.processRequest(): after write object [" + pReq + "]" );

            // * get response from servlet
            objInStream = new ObjectInputStream( urlConn.getInputStream() );
            // The filter must be installed before the first readObject; setting it afterwards
            // throws IllegalStateException.
            objInStream.setObjectInputFilter( RESPONSE_FILTER );
            // A class the filter rejects raises InvalidClassException, which is caught as an
            // IOException below, giving a null result.
            Response result = (Response)objInStream.readObject();
            objInStream.close();

            System.out.println( "Client.processRequest(): result = " + result );
            System.out.println( "Client.processRequest(): result is of class: " + result.getClass().getName() );

            retVal = result;
        }
        catch ( MalformedURLException muEx )
        {
            System.out.println( "Client.processRequest(): MalformedURLException: " + muEx );
        }
        catch ( ProtocolException protoEx )
        {
            System.out.println( "Client.processRequest(): ProtocolException: " + protoEx );
        }
        catch ( IOException ioEx )
        {
            System.out.println( "Client.processRequest(): IOException: " + ioEx );
        }
        catch ( ClassNotFoundException cnfEx )
        {
            System.out.println( "Client.processRequest(): ClassNotFoundException: " + cnfEx );
        }

        // Still null here unless every step above succeeded.
        return retVal;
    }

    /**
    * Protected data members
    */
    protected String mServerName;
    protected int mServerPort;
    protected String mServerPath;

    /**
    * Private static data members
    */
    private static final String DEFAULT_SERVER_NAME = "image.mapservice.example";
    private static final int DEFAULT_SERVER_PORT = 80;
    private static final String DEFAULT_SERVER_PATH = "/gexservlets/gex";

    // * a response is read only as the SDK's own classes, strings and vectors
    private static final ObjectInputFilter RESPONSE_FILTER =
        ObjectInputFilter.Config.createFilter( "com.zalderia.sdk.**;java.lang.*;java.util.Vector;!*" );
}
