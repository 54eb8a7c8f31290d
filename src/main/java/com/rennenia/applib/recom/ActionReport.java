/*
 * Loads the pending action records from the local database when the report is built, and posts
 * them once, in the background, when send() is called. The records go out as one form field
 * holding a JSON document. The reply is read as JSON, and the stored reports are cleared only when
 * it carries a "result" of 1. Any other reply, or any failure, leaves them stored.
 */
package com.rennenia.applib.recom;

import android.content.Context;
import android.os.AsyncTask;

import com.rennenia.applib.a4u.A4UDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionReport extends AsyncTask<Void, Void, Void> {

    private final String report_link = "http://reports.example/mobile/action_report.php";
    private static String USER_AGENT = "APPLIB/APPS 4 YOU";
    private Context mContext;
    private Action[] actions;

    public ActionReport(Context _context) {
        mContext = _context;
        // A snapshot taken at construction; records stored after this point are not part of this
        // report.
        actions = A4UDatabase.getActionReport(_context);
    }

    public void send() {
        // An AsyncTask runs only once per instance, so each send needs a new ActionReport; with
        // nothing stored, no request is made.
        if (actions != null && actions.length > 0) {
            execute(new Void[0]);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONObject jsonobject = new JSONObject();
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            // If this guard fails, the report is an empty object with no "actions" key.
            if (actions != null && actions.length > 0) {
                for (Action action : actions) {
                    JSONObject json_elem = new JSONObject();
                    json_elem.put("Method", action.method);
                    json_elem.put("Action", action.action);
                    json_elem.put("Package", action.packa);
                    array.put(json_elem);
                }

                object.put("actions", array);
            }
            // Resulting shape: {"report":{"actions":[{"Method":..,"Action":..,"Package":..},
            // ...]}}, sent URL-encoded as the single field "report".
            jsonobject.put("report", object);

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(report_link);

            List<NameValuePair> parameters = new ArrayList<>(1);

            parameters.add(new BasicNameValuePair("report", jsonobject.toString()));

            httppost.setEntity(new UrlEncodedFormEntity(parameters));
            httpclient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT);
            HttpResponse response = httpclient.execute(httppost);
            InputStream inputStream = response.getEntity().getContent();

            // Reads the body as ISO-8859-1 line by line, with an 8-character buffer, and rejoins
            // the lines with "\n" so the JSON parser sees the whole reply.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }
            inputStream.close();
            String res = builder.toString();

            // A reply that is not a JSON object throws JSONException, which is caught silently, so
            // the stored reports are kept.
            JSONObject result = new JSONObject(res);

            // Only an integer result of exactly 1 clears the database; a missing key or any other
            // value keeps the records for a later send.
            if (result.has("result") && result.getInt("result") == 1) {
                A4UDatabase.clearReports(mContext);
            }

        } catch (JSONException e) {

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

}
