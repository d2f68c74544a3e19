/*
 * Runnable that performs one network fetch for a request state. It opens an HttpURLConnection to
 * the request's URI and passes the response stream to the owning producer's a method. Any
 * exception is passed to the producer's other a overload instead. The finally block disconnects
 * the connection whenever one was opened.
 */
package com.facebook.imagepipeline.producers;

import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//网络获取线程.获取网络上的资源
class HttpURLConnectionNetworkFetchProducer$1
  implements Runnable
{
  final HttpURLConnectionNetworkFetchProducer a;
  private final NfpRequestState b;

  HttpURLConnectionNetworkFetchProducer$1(HttpURLConnectionNetworkFetchProducer paramHttpURLConnectionNetworkFetchProducer, NfpRequestState paramNfpRequestState)
  {
    this.a = paramHttpURLConnectionNetworkFetchProducer;
    this.b = paramNfpRequestState;
  }

  public void run()
  {
    HttpURLConnection conn = null;
    InputStream is = null;
    try
    {
      Uri uri = b.e();
      URL url = new URL(uri.toString());
      conn = (HttpURLConnection) url.openConnection();
      is = conn.getInputStream();
      a.a(b, is, 0, false);
      return;
    }
    catch (Exception e)
    {
      a.a(b, e , null);
      return;
    }
    finally{
      if (conn != null)
    	  conn.disconnect();
    }
  }
}
