/*
 * Holds one request's URL, parameter pairs and body; each field starts null.
 */
package com.welvavan.gametools;

import java.util.List;

import org.apache.http.NameValuePair;

class RequestData {
	public String url = null;
	public List<NameValuePair> params = null;
	public String body = null;
}
