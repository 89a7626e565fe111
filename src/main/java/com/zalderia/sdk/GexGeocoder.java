/*
 * Turns a place into an HTTP query, sends it, and reads back a list of candidate places. geocode
 * sends the address fields and reverseGeocode sends the coordinates. Each method builds a query
 * string, changes spaces to '+', and has the context turn the query into a full URL. It then reads
 * the response one line at a time, parses each comma-separated line into a GexPlace and collects
 * them in order. An I/O failure becomes GEOCODER_ERR, and an empty response gives an empty list.
 */
package com.zalderia.sdk;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
   The Geocoder is a utility class that is used to convert an address into a latitude & longitude.
*/


public class GexGeocoder {

	private GexPlace mCandidate;


	/**
		Geocode the passed address.
		Returns the candidate places sent back by the server.
	*/
	public ArrayList geocode(GexPlace pWhere, GexContext pContext) throws GexException {

   	StringBuffer strBuf = new StringBuffer();
		ArrayList candidatePlaces = new ArrayList();
		strBuf.setLength(0);
		strBuf.append("cmd=locate");
		strBuf.append("&address="); 
		// String.valueOf turns a null field into the text "null", so that text is still sent.
		// URLEncoder with UTF-8 percent-encodes reserved characters and turns spaces into '+'.
		strBuf.append(URLEncoder.encode(String.valueOf(pWhere.mAddress), StandardCharsets.UTF_8));
		strBuf.append("&maxresults=");
		// The loop below keeps every line the server returns and sets no limit of its own.
		strBuf.append("100");

		strBuf.append("&city="); 
		strBuf.append(URLEncoder.encode(String.valueOf(pWhere.mCity), StandardCharsets.UTF_8));
		strBuf.append("&zip="); 
		strBuf.append(URLEncoder.encode(String.valueOf(pWhere.mZip), StandardCharsets.UTF_8));
		strBuf.append("&state="); 
		strBuf.append(URLEncoder.encode(String.valueOf(pWhere.mState), StandardCharsets.UTF_8));
		strBuf.append("&county="); 
		strBuf.append(URLEncoder.encode(String.valueOf(pWhere.mCounty), StandardCharsets.UTF_8));
		strBuf.append("&country="); 
		strBuf.append(URLEncoder.encode(String.valueOf(pWhere.mCountry), StandardCharsets.UTF_8));

		// format buffer
		removeUrlSpaces(strBuf);
		
		// build url string
		pContext.getUrlString(strBuf);

		// geocode and fill candiate list
		candidatePlaces.clear();
		try {
			// getUrlString takes the query buffer and gives back the request URL. A malformed
			// result throws MalformedURLException, which is an IOException, so it ends up as
			// GEOCODER_ERR.
			String reqString = pContext.getUrlString(strBuf);
			URL url = new URL(reqString);
			URLConnection urlConn = url.openConnection();
			urlConn.setRequestProperty("Connection", "keep-alive");
			InputStream in = urlConn.getInputStream();
			BufferedInputStream bIn = new BufferedInputStream(in);
			BufferedReader reader = new BufferedReader(new InputStreamReader(bIn));
			boolean isFinished = false;
			while (!isFinished) {
				String line = reader.readLine();
				GexSdkLogger.printDbgMsg("GexGeocoder", "geocode", "line = "+line);
				// if null line then no other places found
				if (line == null) {
					isFinished = true;
				}

				else{
					GexPlace place = null;
					// each line: lat,lon,scale,address,city,state,zip,county,country
					StringTokenizer strTok = new StringTokenizer(line, ",");
					// The first token is latitude and goes to y, and the second is longitude and
					// goes to x. For example, "45.5,-73.6,..." gives x=-73.6 and y=45.5.
					// StringTokenizer merges commas that sit next to each other, so an empty field
					// shifts the later fields left. A line with fewer than nine tokens throws
					// NoSuchElementException, and a non-numeric value throws
					// NumberFormatException; neither is caught here.
					double y = Double.parseDouble(strTok.nextToken());
					double x = Double.parseDouble(strTok.nextToken());
					place = new GexPlace(x, y);
					place.mScale = Double.parseDouble(strTok.nextToken());
					place.mAddress = strTok.nextToken();
					place.mCity = strTok.nextToken();
					place.mState = strTok.nextToken();
					place.mZip = strTok.nextToken();
					place.mCounty = strTok.nextToken();
					place.mCountry = strTok.nextToken();
					candidatePlaces.add(place);
				}
			}

			// close connections
			reader.close();

		} catch (IOException ioEx) {
			// Any failure to open or read the connection is reported only as GEOCODER_ERR, and the
			// original exception is not kept.
			throw new GexException(GexException.GEOCODER_ERR);
		}

		return candidatePlaces;
		
	} // end geocode


	
	/**
		Reverse geocode the passed location.
		Returns matched addresses with city, state, zip, etc.
	*/
	public ArrayList reverseGeocode(GexPlace pWhere, GexContext pContext) throws GexException {

	   	StringBuffer strBuf = new StringBuffer();
		ArrayList candidatePlaces = new ArrayList();
		strBuf.setLength(0);
		strBuf.append("cmd=locate");
		strBuf.append("&");
		// Coordinates are written in Java's default double format, e.g. -73.6, or 1.0E-4 for very
		// small values.
		strBuf.append("&lon="); 
		strBuf.append(pWhere.getLongitude());
		strBuf.append("&lat="); 
		strBuf.append(pWhere.getLatitude());

		// format buffer
		removeUrlSpaces(strBuf);
		
		// build url string
		pContext.getUrlString(strBuf);

		// geocode and fill candiate list
		candidatePlaces.clear();
		try {
			String reqString = pContext.getUrlString(strBuf);
			URL url = new URL(reqString);
			URLConnection urlConn = url.openConnection();
			urlConn.setRequestProperty("Connection", "keep-alive");
			InputStream in = urlConn.getInputStream();
			BufferedInputStream bIn = new BufferedInputStream(in);
			BufferedReader reader = new BufferedReader(new InputStreamReader(bIn));
			boolean isFinished = false;
			while (!isFinished) {
				String line = reader.readLine();
				GexSdkLogger.printDbgMsg("GexGeocoder", "reverseGeocode", "line = "+line);
				// if null line then no other places found
				if (line == null) {
					isFinished = true;
				}

				else{
					GexPlace place = null;
					// each line: lat,lon,scale,address,city,state,zip,county,country
					StringTokenizer strTok = new StringTokenizer(line, ",");
					// Response lines use the same nine-field layout as in geocode and are parsed
					// the same way.
					double y = Double.parseDouble(strTok.nextToken());
					double x = Double.parseDouble(strTok.nextToken());
					place = new GexPlace(x, y);
					place.mScale = Double.parseDouble(strTok.nextToken());
					place.mAddress = strTok.nextToken();
					place.mCity = strTok.nextToken();
					place.mState = strTok.nextToken();
					place.mZip = strTok.nextToken();
					place.mCounty = strTok.nextToken();
					place.mCountry = strTok.nextToken();
					candidatePlaces.add(place);
				}
			}

			// close connections
			reader.close();

		} catch (IOException ioEx) {
			throw new GexException(GexException.GEOCODER_ERR);
		}

		return candidatePlaces;
		
	} // end reverseGeocode


	
	/**
	 * Replaces each space with '+' in place, so the length stays the same; for example "a b"
	 * becomes "a+b".
	 */
	private void removeUrlSpaces(StringBuffer pStrBuf) {
		int strBufLen = pStrBuf.length();
		for (int i=0; i<strBufLen; i++ ) {
			if (pStrBuf.charAt(i) == ' ') {
				pStrBuf.setCharAt(i, '+');
			}
		}
	}


}
