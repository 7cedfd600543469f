/*
 * Maps a request failure to a short category message by testing its type in a fixed order and
 * taking the first match.
 */
package com.module.common.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a request failure into an error whose message names its kind; the original failure is
 * the cause.
 */
public class ExceptionHandle {

    public static Throwable handleException(Throwable e) {
        String message;
        if (e instanceof HttpException) {
            // The status code stays in the text, e.g. a 404 reply becomes "http error 404".
            message = "http error " + ((HttpException) e).code();
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            message = "parse error";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "connection error";
        } else if (e instanceof SocketTimeoutException) {
            message = "timeout";
        } else if (e instanceof SSLException) {
            message = "certificate error";
        } else {
            message = "unknown error";
        }
        // Every path, a null e included, ends here with a plain Exception whose cause is e, so
        // getCause() still reaches the original type.
        return new Exception(message, e);
    }
}
