package app.core;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/** Adds a name/value pair to a request parameter list. **/
public final class ParamUtils {
    @SuppressWarnings("unchecked")
    static public void addParam(String paramName, String paramValue, ArrayList params)
    {
        // The list is a raw type; duplicate names are kept and every pair is sent.
        params.add(new BasicNameValuePair(paramName, paramValue));
    }
}
