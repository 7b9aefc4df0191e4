/*
 * A thread that POSTs a body supplied by the subclass, with an API-key header, to url() and keeps
 * the response text as its result. run calls execute, which picks a client by URL scheme and
 * passes it to sendRequest. sendRequest resends the post until a response is accepted, the attempt
 * limit is reached or the task is cancelled. Progress goes to the optional TaskController and
 * errors go to the subclass's showError. The listener's finish is called at the end whether or not
 * a result was obtained.
 */
package app.net2;

import app.ui.BaseWindow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public abstract class RequestTask extends Thread {

   private final BaseWindow m_Context;
   private final TaskController m_Listener;

   private int m_nRetryDelay;
   private int m_nMaxAttempts;
   private boolean m_bVerbose;
   /**
    * Volatile because cancel runs on a different thread from the retry loop that reads it.
    */
   private volatile boolean m_bCancelled; // = false
   private String m_Result;
   
   /**
    * nRetryDelay is the pause between attempts in milliseconds and nMaxAttempts the attempt limit.
    * With nMaxAttempts below 1 no request is sent and the failure message is shown. The listener is
    * given this task before it is stored here.
    */
   public RequestTask(BaseWindow pContext, TaskController pListener, int nRetryDelay, int nMaxAttempts, boolean bVerbose) {
      this.m_Context = pContext;
      this.m_nRetryDelay = nRetryDelay;
      this.m_nMaxAttempts = nMaxAttempts;
      this.m_bVerbose = bVerbose;
      this.m_bCancelled = false;
      if(pListener!=null)
         pListener.setTask(this);
      this.m_Listener = pListener;
   }

   public abstract String title();
   public abstract String actionName();
   public abstract String url();
   public abstract String apiKey();
   public abstract String contentType();
   public abstract String body();
   protected abstract void showError(String pTitle, String pMessage, Exception e);

   /**
    * Any exception from execute is shown through handleError and leaves the result null.
    */
   @Override
   public void run() {
      String sValue;
      reportProgress(this.getTaskId(), "Building request...", 5, 100);
      try {
         sValue = execute();
      }
      catch(Exception e) {
         sValue = null;
         handleError(e);
      }
      // The result is stored before finish is called, so getResult called from finish already sees
      // it.
      m_Result = sValue;
      if(m_Listener!=null)
         m_Listener.finish();
   }

   public final String execute() {
      try {
         String sValue;

         CloseableHttpClient oHttpClient = null;
         try {
            // An https URL gets a client built on its own SSL context, and any other URL uses the
            // default client.
            if(url().startsWith("https://")) {
               SSLContext oSslContext = SSLContext.getInstance ( "SSL" );
               // default trust managers, so the server certificate is validated
               oSslContext.init(null, null, new SecureRandom());
               oHttpClient = HttpClients.custom().setSSLSocketFactory(new SSLSocketFactory(oSslContext)).build();
               sValue = sendRequest(oHttpClient);
            }
            else {
               oHttpClient = HttpClients.createDefault();
               sValue = sendRequest(oHttpClient);
            }
         }
         catch(Exception e) {
            // The client is also closed on failure, before the exception reaches run and its
            // handleError.
            if(oHttpClient!=null)
               oHttpClient.close();
            throw e;
         }
         oHttpClient.close();
         return sValue;
      }
      catch(Throwable t) {
         // Checked exceptions leave through sneakyThrow, so execute does not need to declare them.
         throw sneakyThrow(t);
      }
   }

   private String sendRequest(CloseableHttpClient oHttpClient) {
      try {
         int nCount = 1;
         boolean bReturn = false;
         String sReturn = null;
         // The post is built once and the same post is sent again on each attempt.
         HttpPost oPost = new HttpPost(url());
         oPost.addHeader("X-API-KEY", apiKey());
         oPost.addHeader("Content-Type", contentType());
         oPost.setEntity(new StringEntity(body(), "UTF-8"));
         while(!bReturn && nCount<=m_nMaxAttempts && !m_bCancelled) {
            if(m_bVerbose) {
               System.out.println("Attempt " + nCount + " of " + m_nMaxAttempts + "...");
               System.out.println(oPost.toString());
               System.out.println(body());
            }
            try {
               if(nCount==1)
                  reportProgress(this.getTaskId(), "Sending request to server...", 20, 100);
               else
                  reportProgress(this.getTaskId(), "Sending request to server (Attempt "+nCount+" of "+m_nMaxAttempts+")...", 20, 100);
               CloseableHttpResponse oResponse = oHttpClient.execute(oPost);
               if(nCount==1)
                  reportProgress(this.getTaskId(), "Awaiting response server...", 30, 100);
               else
                  reportProgress(this.getTaskId(), "Awaiting response server (Attempt "+nCount+" of "+m_nMaxAttempts+")...", 30, 100);
               // 401 ends retrying and 502 is retried; any other status is the response, its body
               // (empty when it has none) returned.
               int nStatus = oResponse.getStatusLine().getStatusCode();
               // The body is read before the status is checked, so the text of a 502 response is
               // read and then discarded.
               String sBody = oResponse.getEntity()==null ? "" : readStream(oResponse.getEntity().getContent());
               if(nStatus==401) throw new Exception("Unauthorized");
               if(nStatus!=502) { sReturn = sBody; bReturn = true; }
            }
            catch(Exception e) {
               // An unauthorized status ends the task at once. Any other failure of an attempt,
               // such as a connection error, counts as a failed attempt and is retried.
               if(e.getMessage()!=null && e.getMessage().contains("Unauthorized"))
                  throw e;
               if(sReturn==null || sReturn.contains("502 Bad Gateway")) {
                  // no response or bad gateway: try again after the retry delay
               }
               else
                  throw e;
            }
            // Every failed attempt, including the last, is followed by the delay: with 10 attempts
            // at 5000 ms, about 50 s is spent sleeping before the failure message.
            if(!bReturn) {
               if(!m_bCancelled) {
                  nCount++;
                  Thread.sleep(m_nRetryDelay);
               }
            }
         }
         // This progress is reported even when no response was accepted. The failure message is
         // skipped after a cancel, and sReturn stays null in both cases.
         reportProgress(this.getTaskId(), "Response received.", 90, 100);
         if(!bReturn && !m_bCancelled)
            reportCommError("Failed to get response from server.  After "+ m_nMaxAttempts + " attempts.", null);
         return sReturn;
      }
      catch(Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Collects every byte before decoding as UTF-8, so a multi-byte character split across two
    * 1024-byte reads is still decoded whole.
    */
   private static String readStream(InputStream oInputStream) throws IOException {
      ByteArrayOutputStream oResult = new ByteArrayOutputStream();
      byte[] oBuffer = new byte[1024];
      int nLength;
      while ((nLength = oInputStream.read(oBuffer)) != -1) {
         oResult.write(oBuffer, 0, nLength);
      }
      return oResult.toString("UTF-8");
   }

   /**
    * A subclass returning 2 or 3 reports to the second or third progress bar instead.
    */
   protected int getTaskId() {
      return 1;
   }

   protected final void reportProgress(int nTaskId, String pStatus, int nCurrent, int nMax) {
      if(m_Listener!=null) {
         // Ids other than 1 to 3 report nothing.
         switch(nTaskId) {
            case 1 : m_Listener.updateFirstProgress(pStatus, nCurrent, nMax); break;
            case 2 : m_Listener.updateSecondProgress(pStatus, nCurrent, nMax); break;
            case 3 : m_Listener.updateThirdProgress(pStatus, nCurrent, nMax); break;
         }
      }
   }

   private void reportCommError(String pMessage, Exception e) {
      showError("Server Communication Error", pMessage, e);
   }

   protected final void handleError(Exception e) {
      String sMessage;
      // The shown text is this sentence, a blank line, then the exception's message.
      sMessage = "An error occurred while " + actionName() + ".";
      reportCommError(sMessage + "\n\n" + e.getMessage(), e);
   }

   public BaseWindow getContext() {
      return m_Context;
   }

   public final TaskController getListener() {
      return m_Listener;
   }

   public final boolean isCancelled() {
      return m_bCancelled;
   }
   
   /**
    * The flag only stops the loop before its next attempt; a request already being sent or a retry
    * sleep is not interrupted.
    */
   public final void cancel(boolean bEscape) {
      m_bCancelled = true;
      reportProgress(getTaskId(), "Cancelling...", 100, 100);
   }
   
   public final String getResult() {
      return m_Result;
   }

   public final void setResult(String pValue) {
      m_Result = pValue;
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }
}
