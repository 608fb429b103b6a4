/*
 * Runs a line-based IMAP client session over one socket. open connects, resets the tag counter and
 * reads the server greeting. login and logout then send commands through sendCommand, which tags
 * each command, writes it and collects response lines until the matching tagged reply or a BYE
 * arrives. The socket, reader, writer and tag counter are shared by all calls, so open must
 * succeed before any command is sent, and disconnect clears them again.
 */
package bellano.mail;

import bellano.io.NullWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

public class ImapClient {

   protected String host;
   protected int port = 143;
   protected Socket socket;
   protected BufferedReader reader;
   protected PrintWriter writer;

   /**
    * Number used for the next command tag; open resets it to zero, so the first command after
    * connecting is tagged A0 and the next A1.
    */
   protected int tagCounter;

   /**
    * Receives debug messages; by default it is built on a NullWriter, and setDebugOut refuses
    * null, so debug always has a writer.
    */
   protected PrintWriter debugOut = new PrintWriter(new NullWriter());

   public ImapClient(String host) throws IllegalArgumentException {
      this(host, 143);
   }

   /**
    * Refuses a null or empty host and any port outside 0 to 65535; port 0 passes the check.
    */
   public ImapClient(String host, int port) throws IllegalArgumentException {
      if (null == host || 0 == host.length()) {
         throw new IllegalArgumentException("Invalid IMAP host name.");
      } else {
         if (0 > port || 65535 < port) {
            throw new IllegalArgumentException("Invalid IMAP service port.");
         } else {
            this.host = host;
            this.port = port;
         }
      }
   }

   public final void setDebugOut(PrintWriter debugWriter) throws IllegalArgumentException {

      if (null == debugWriter) {
         throw new IllegalArgumentException("debugWriter == null");
      } else {
         this.debugOut = debugWriter;
      }
   }

   /**
    * A read failure or a BYE greeting closes the connection before the exception is thrown, so a
    * failed open leaves socket, reader and writer null.
    */
   public final void open() throws MailException {
      connect();

      tagCounter = 0;
      ImapResponse resp;
      try {
         resp = readResponse();
      } catch (MailException e) {
         disconnect();
         throw e;
      }

      if (resp.isBye()) {
         disconnect();
         throw new MailException();
      }
   }

   public final void login(String user, String passwd) throws MailException {
      // A CR or LF in either credential would end the command line early and make the rest a
      // separate line, so such values are refused before anything is sent.
      if (null != user && (-1 != user.indexOf('\r') || -1 != user.indexOf('\n'))
              || null != passwd && (-1 != passwd.indexOf('\r') || -1 != passwd.indexOf('\n'))) {
         throw new MailException("Invalid IMAP login credentials.");
      }
      // checkResponse throws if the final reply is NO or BAD, and disconnects first if it is BYE.
      checkResponse(sendCommand(new StringBuffer().append("LOGIN ").append(quote(user)).append(" ").append(quote(passwd)).toString()));
   }

   // Puts a LOGIN argument in quotes, with a backslash before each quote and backslash in it.
   protected static String quote(String argument) {
      StringBuffer quoted = new StringBuffer().append('"');
      // For example, a"b\c becomes "a\"b\\c", including the outer quotes.
      for (int i = 0; i < argument.length(); i++) {
         char c = argument.charAt(i);
         if (c == '"' || c == '\\') {
            quoted.append('\\');
         }
         quoted.append(c);
      }
      return quoted.append('"').toString();
   }

   public final void logout() throws MailException {
      // The LOGOUT replies are read but not checked; the connection is closed in either case.
      sendCommand("LOGOUT");

      disconnect();
   }

   protected final void connect() throws MailException {
      try {
         debug(new StringBuffer().append("Connecting to IMAP host: ").append(host).append(" on port: ").append(port).toString());
         socket = new Socket(host, port);
         // ISO 8859-1 maps each byte to one char in both directions, so protocol bytes pass
         // through unchanged.
         reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "8859_1"));
         writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "8859_1")));
         debug("Connection established.");
      } catch (UnknownHostException uhe) {
         debug(new StringBuffer().append("Connection failed. The host: ").append(host).append(" is unknown.").toString());
         uhe.printStackTrace(debugOut);
         throw new MailException(uhe);
      } catch (UnsupportedEncodingException uee) {
      } catch (IOException ioe) {
         debug("An I/O error occured during the connecting process.");
         ioe.printStackTrace(debugOut);
         // A socket created before the failure is closed so it does not stay open.
         if (null != socket) {
            try {
               socket.close();
            } catch (IOException ce) {
            }
         }
         throw new MailException(ioe);
      }
   }

   /**
    * Precondition: a connection exists, because the three fields are used without null checks.
    * Close errors are ignored, and then the fields are cleared.
    */
   protected final void disconnect() {
      debug(new StringBuffer().append("Disconnecting from IMAP host: ").append(host).toString());

      try {
         socket.close();
      } catch (IOException ce) {
      }

      try {
         reader.close();
      } catch (IOException re) {
      }

      writer.close();

      socket = null;
      reader = null;
      writer = null;
   }

   /**
    * Splits one line into a tag, a status word and the rest. For "A3 OK done" the tag is A3, the
    * type is OKAY and the text is " done" with its leading space. For "* 5 EXISTS" the second
    * token is not a status word, so the type stays UNKNOWN and "5" is put back in front of the
    * text. A line with fewer than two tokens throws, and end of stream throws with the message
    * EOF.
    */
   protected final ImapResponse readResponse() throws MailException {
      try {
         String received;

         if (null != (received = reader.readLine())) {
            debug(new StringBuffer().append("S: ").append(received).toString());
            StringTokenizer st = new StringTokenizer(received);

            if (st.countTokens() >= 2) {
               String tag = st.nextToken();
               String token = st.nextToken();
               String text = null;

               if (st.hasMoreTokens()) {
                  text = received.substring(received.indexOf(token) + token.length());
               }

               int type = ImapResponse.UNKNOWN;

               if (token.equals("OK")) {
                  type = ImapResponse.OKAY;
               } else if (token.equals("NO")) {
                  type = ImapResponse.NO;
               } else if (token.equals("BAD")) {
                  type = ImapResponse.BAD;
               } else if (token.equals("BYE")) {
                  type = ImapResponse.BYE;
               } else if (null == text) {
                  text = token;
               } else {
                  text = new StringBuffer().append(token).append(" ").append(text).toString();
               }

               return new ImapResponse(tag, type, text);
            } else {
               throw new MailException();
            }
         } else {
            throw new MailException("EOF");
         }

      } catch (IOException e) {
         e.printStackTrace(debugOut);
         throw new MailException(e);
      }
   }

   /**
    * Returns every response read, in order, with the one that stopped the loop last. Untagged "*"
    * lines are collected along the way. Example: with tagCounter 2 the line sent is "A2 LOGOUT",
    * and reading stops at the first response tagged A2.
    */
   protected final ImapResponse[] sendCommand(String command) throws MailException {
      String tag = new StringBuffer().append("A").append(Integer.toString(tagCounter)).toString();

      String s = new StringBuffer().append(tag).append(" ").append(command).append("\r\n").toString();
      writer.print(s);
      writer.flush();

      // The counter advances before any reply is read, so a later command never reuses this tag
      // even if reading fails.
      tagCounter++;
      // Credentials of a LOGIN command are kept out of the debug output.
      debug(new StringBuffer().append("C: ").append(tag).append(" ").append(command.startsWith("LOGIN ") ? "LOGIN <hidden>" : command).toString());

      boolean keepReading = true;
      Vector responses = new Vector();

      while (keepReading) {
         ImapResponse response = readResponse();
         responses.addElement(response);

         if (response.isBye() || response.isTagged() && response.getTag().equals(tag)) {
            keepReading = false;
         }
      }

      if (responses.isEmpty()) {
         return null;
      } else {
         ImapResponse[] responsesArray = new ImapResponse[responses.size()];
         responses.copyInto(responsesArray);

         return responsesArray;
      }
   }

   /**
    * Only the last response counts. NO or BAD throws and leaves the connection open, while BYE
    * closes the connection and then throws. A null or empty array passes.
    */
   protected final void checkResponse(ImapResponse[] r) throws MailException {
      if (r != null && r.length > 0) {
         ImapResponse last = r[r.length - 1];

         if (last.isBad() || ImapResponse.NO == last.type) {
            throw new MailException();
         } else if (last.isBye()) {
            disconnect();
            throw new MailException();
         }

      }
   }

   protected final void debug(String debugMsg) {
      debugOut.println(debugMsg);
      debugOut.flush();
   }
}
