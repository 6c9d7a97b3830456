/*
 * Maps a Volley error to a user-facing message, taking resource texts for timeouts, missing
 * connections, other network failures and unknown errors. For server and authentication failures
 * it looks at the HTTP status and, for 401, 404 and 422, tries to read an error field from the
 * JSON body.
 */
package com.quarovo.student.network.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarovo.student.R;

import java.util.Map;

class RequestErrorMessages {

    public static String getErrorMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.time_out_error);
        } else if (error instanceof NoConnectionError) {
            return context.getResources().getString(R.string.not_connect_error);
        } else if (isNetworkError(error)) {
            return context.getResources().getString(R.string.network_error);
        } else if (isServerOrAuthError(error)) {
            return getServerErrorMessage(error, context);
        }
        // Anything else, including a null error or a plain VolleyError, falls through to the
        // generic text.
        return context.getResources().getString(R.string.generic_error);
    }

    private static boolean isNetworkError(Object error) {
        return error instanceof NetworkError;
    }

    private static boolean isServerOrAuthError(Object error) {
        return error instanceof ServerError || error instanceof AuthFailureError;
    }

    private static String getServerErrorMessage(Object error, Context context) {
        VolleyError networkError = (VolleyError) error;
        NetworkResponse networkResponse = networkError.networkResponse;
        if (networkResponse != null) {
            switch (networkResponse.statusCode) {
                case 401:
                case 404:
                case 422:
                    try {
                        // Server might return error like this { "error": "Some error occurred" }
                        // Use "Gson" to parse the result
                        Map<String, String> result = new Gson().fromJson(new String(networkResponse.data),
                                new TypeToken<Map<String, String>>() {}.getType());

                        // Example: a 422 body {"error":"Name taken"} returns Name taken; a body
                        // without that key, or one that fails to parse, falls through to the
                        // exception message, which may be null.
                        if (result != null && result.containsKey("error")) {
                            return result.get("error");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // if none of the above errors returns some message, then simply return server
                    // error message
                    return networkError.getMessage();
                default:
                    // Any other status, such as 500, gets the fixed server error text.
                    return context.getResources().getString(R.string.server_error);
            }
        }
        // Without a response there is no status to inspect.
        return context.getResources().getString(R.string.generic_error);
    }
}
