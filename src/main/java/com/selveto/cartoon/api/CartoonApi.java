/*
 * Names each server call the app makes and hands it to a request helper. The catalogue loaders
 * pass path parts to ApiRequest under apiRootUrl, and search adds a query to incApiUrl. The user
 * calls send a query to userApiUrl through LoggingJsonRequest, while postUserAction posts a form
 * through FormRequest. Every method returns at once, and results arrive later on the given
 * listeners. The (byte)0 argument only selects the path-building or string ApiRequest constructor.
 */
package com.selveto.cartoon.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.selveto.cartoon.bean.Profile;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CartoonApi {

	private static String incApiUrl = "http://app.cartoon.example:999/inc/api.asp";
	private static String apiRootUrl = "http://app.cartoon.example:999/api/";
	public static String userApiUrl = "http://app.cartoon.example:999/user/wdapi.asp";
	
	public static void loadBanner(Listener<JSONArray> listener,
			ErrorListener errorListener) {
		List<String> params = new ArrayList<String>();
		params.add("banner");
		// Requests apiRootUrl followed by "banner.html"; the other single-part loaders below work
		// the same way with their own word.
		new ApiRequest(apiRootUrl, params, listener, errorListener,(byte)0);
	}
	
	
	public static void search(String keyword,String pages,Listener<JSONArray> listener,
			ErrorListener errorListener) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("action", "search"));
		// The keyword is encoded here because ApiRequest appends values unchanged; page is passed
		// raw, and a null or empty page is dropped from the query.
		params.add(new BasicNameValuePair("keyword", CartoonUtils.urlEncode(keyword)));
		params.add(new BasicNameValuePair("page", pages));
		new ApiRequest(incApiUrl, params, listener, errorListener);
	}
	
	public static void loadTop(Listener<JSONArray> listener,
			ErrorListener errorListener) {
		List<String> params = new ArrayList<String>();
		params.add("top");
		new ApiRequest(apiRootUrl, params, listener, errorListener,(byte)0);
	}
	
	public static void loadChannelList(Listener<JSONArray> listener,
			ErrorListener errorListener) {
		List<String> params = new ArrayList<String>();
		params.add("channellist");
		new ApiRequest(apiRootUrl, params, listener, errorListener,(byte)0);
	}
	
	public static void loadRecommended(Listener<JSONArray> listener,
			ErrorListener errorListener) {
		List<String> params = new ArrayList<String>();
		params.add("recommended");
		new ApiRequest(apiRootUrl, params, listener, errorListener,(byte)0);
	}
	
	public static void loadChannel(String channelid, String typeid,
			Listener<JSONArray> listener, ErrorListener errorListener) {
		List<String> params = new ArrayList<String>();
		params.add("channel");
		// Empty ids are skipped by ApiRequest, so with typeid empty the path shrinks to
		// "channel/<channelid>.html".
		params.add(channelid);
		params.add(typeid);
		new ApiRequest(apiRootUrl, params, listener, errorListener,(byte)0);
	}
	
	public static void loadWeekly(Listener<JSONArray> listener,
			ErrorListener errorListener) {
		List<String> params = new ArrayList<String>();
		params.add("week");
		new ApiRequest(apiRootUrl, params, listener, errorListener,(byte)0);
	}
	
	public static void loadUpdatePart(Listener<JSONArray> listener,
			ErrorListener errorListener) {
		List<String> params = new ArrayList<String>();
		params.add("updatepart");
		new ApiRequest(apiRootUrl, params, listener, errorListener,(byte)0);
	}
	
	public static void loadDetail(String id,
			Listener<JSONArray> listener,
			ErrorListener errorListener) {
		List<String> params = new ArrayList<String>();
		params.add("detail");
		// Gives the path "detail/<id>.html".
		params.add(id);
		new ApiRequest(apiRootUrl, params, listener, errorListener,(byte)0);
	}
	
	public static void requestJsonArray(String url,Listener<JSONArray> listener,
			ErrorListener errorListener){
		// These two pass the URL through untouched; this one goes through ApiRequest's constructor
		// that uses imageRequestQueue.
		new ApiRequest(url, listener, errorListener);
	}
	
	public static void requestString(String url,Listener<String> listener,
			ErrorListener errorListener){
		// Returns the raw response body as a string, on requestQueue.
		new ApiRequest(url, listener, errorListener,(byte)0);
	}
	
	public static void checkUsername(Profile user,
			Listener<JSONObject> listener, ErrorListener errorListener){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("act", "checkusername"));
		params.add(new BasicNameValuePair("appUserId", user.getUserId()));
		// Only nickname and gender are encoded; userId and avatar go into the query as they are,
		// and any empty value is left out.
		params.add(new BasicNameValuePair("appnickname", CartoonUtils.urlEncode(user.getNickname())));
		params.add(new BasicNameValuePair("appsex",CartoonUtils.urlEncode(user.getGender())));
		params.add(new BasicNameValuePair("appicon", user.getAvatar()));
		// The reply is parsed as a single JSON object, not an array.
		new LoggingJsonRequest(userApiUrl, params, listener, errorListener);
	}
	
	public static void editUserInfo(Profile user,
			Listener<JSONObject> listener, ErrorListener errorListener){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("act", "editinfo"));
		params.add(new BasicNameValuePair("appUserId", user.getUserId()));
		params.add(new BasicNameValuePair("appnickname",CartoonUtils.urlEncode(user.getNickname())));
		params.add(new BasicNameValuePair("appsex", CartoonUtils.urlEncode(user.getGender())));
		// Same query as checkUsername but with act "editinfo" and without appicon.
		new LoggingJsonRequest(userApiUrl, params, listener, errorListener);
	}
	
	public static void postUserTime(String act, String userId,String time,
			Listener<JSONObject> listener, ErrorListener errorListener){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("act", act));
		params.add(new BasicNameValuePair("username", userId));
		params.add(new BasicNameValuePair("wdtime", time));
		// The caller chooses act, so one method serves every time-posting action.
		new LoggingJsonRequest(userApiUrl, params, listener, errorListener);
	}
	
	public static void postUserAction(String act, String userId,String param,
			Listener<String> listener, ErrorListener errorListener){
		
		// Unlike the other calls, these values travel as a POST form through the map, not in the
		// query string.
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", act);
		params.put("username", userId);
		String key = "";
		// The item parameter's name depends on act: "detail" when adding a favorite or record,
		// "id" when deleting one.
		if(act.equals("favorite") || act.equals("addrecord")){
			key = "detail";
		}else if(act.equals("delfav") || act.equals("delrecord")){
			key = "id";
		}
		params.put(key, param);
		new FormRequest(userApiUrl, params, listener, errorListener);
	}
}
