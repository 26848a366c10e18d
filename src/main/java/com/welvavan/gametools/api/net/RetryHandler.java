/*
 * Decides, for Apache HttpClient, whether a failed request is tried again, and pauses 1.5 seconds
 * before each retry. The tests run in order: the attempt count, exceptions that never retry,
 * exceptions that always retry, and finally whether the request had been sent.
 */
package com.welvavan.gametools.api.net;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * @Description:支持重试的Handler 
 */
public class RetryHandler implements HttpRequestRetryHandler {

    private static HashSet<Class<?>> retryExceptions=new HashSet<Class<?>>();
    
    private static HashSet<Class<?>> noRetryExceptions=new HashSet<Class<?>>();
    
    private final int maxRetries;

    
    static{

        retryExceptions.add(UnknownHostException.class);

        retryExceptions.add(SocketException.class);

        retryExceptions.add(NoHttpResponseException.class);

        retryExceptions.add(ConnectTimeoutException.class);

        noRetryExceptions.add(InterruptedIOException.class);

        noRetryExceptions.add(SSLException.class);
    }

    public RetryHandler(int maxRetries) {
        this.maxRetries=maxRetries;
    }

    protected boolean matchesAny(HashSet<Class<?>> set, Throwable t) {
        for(Class<?> cls : set) {
            if(cls.isInstance(t)) {
                return true;
            }
        }
        return false;
    }

    public boolean retryRequest(IOException exception, int executionCount,
            HttpContext context) {

        // The client sets HTTP_REQ_SENT once the request has gone out; an absent attribute counts
        // as not sent.
        Boolean b = (Boolean)context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        
        boolean sent = (b != null && b.booleanValue());
        
        boolean retry = true;
        
        // With maxRetries 5, execution counts 1 to 5 may retry, and count 6 stops whatever the
        // exception.
        if (executionCount > maxRetries) {

            retry = false;

        } else if (matchesAny(noRetryExceptions, exception)) {

        	// no retry
            retry = false;

        } else if (matchesAny(retryExceptions, exception)) {

        	//retry
            retry = true;

        } else if (!sent) {
        	
        	// retry
        } else {
            // An unlisted exception is retried only when nothing was sent yet; once the request
            // was sent, retrying stops here.
            retry = false;
        }

        if (retry) {
            Log.i("executionCount retry", Integer.toString(executionCount));
            // Sleeps on the calling thread, so each retry delays the worker by 1.5 seconds.
            SystemClock.sleep(1500);
        } else {
            exception.printStackTrace();
        }
        
        return retry;
    }
}
