package bellano.mail;

import bellano.io.NullWriter;
import bellano.resources.ResourceManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SmtpClient {

   private static ResourceManager defaultResManager
           = new ResourceManager("bellano.mail.resource.mail");

   protected ResourceManager resManager = defaultResManager;

   protected PrintWriter debugOut = new PrintWriter(new NullWriter());

   protected String host;
   protected int port = 25;
   protected Socket socket;
   protected InputStream input;
   protected ResponseReader responseReader;
   protected OutputStream output;
   protected DataWriter dataWriter;
   protected String lastResponse;
   protected Hashtable extensions = new Hashtable(100);
   protected boolean esmtpSupported;
   protected boolean authenticated;

   // When set, sent commands are not written to the debug output.
   private boolean hideCommands;


   public SmtpClient(String host, int port) {
      if (null == host || 0 == host.length()) {
         throw new IllegalArgumentException(new StringBuffer().append("invalid host: ").append(host).toString());
      } else {
         if (0 > port || 65535 < port) {
            throw new IllegalArgumentException(new StringBuffer().append("invalid port: ").append(port).toString());
         } else {
            this.host = host;
            this.port = port;
         }
      }
   }


   public final void setResManager(ResourceManager resManager) throws IllegalArgumentException {
      if (null == resManager) {
         throw new IllegalArgumentException("resManager == null");
      } else {
         this.resManager = resManager;
      }
   }

   public final void setDebugOut(PrintWriter debugOut) throws IllegalArgumentException {
      if (null == debugOut) {
         throw new IllegalArgumentException("debugOut == null");
      } else {
         this.debugOut = debugOut;
      }
   }

   public final boolean login(String userName, String password) throws MailException {
      openSocket();
      esmtpSupported = false;
      ehlo();
      if (null != userName && 0 < userName.length() && null != password) {
         authenticate(userName, password);
      }

      if (!esmtpSupported) {
         helo();
      }

      return true;
   }

   public final boolean isAuthenticated() {
      return authenticated;
   }

   public final void disconnect() throws MailException {
      if (null != socket) {
         try {
            sendCommand("QUIT");
         } finally {
            try {
               closeSocket();
            } catch (IOException closeException) {
               closeException.printStackTrace(debugOut);
               throw new MailException(this.resManager.getString("ID-ME-001"), closeException);
            }
         }
      }

   }

   public final void sendMessage(MailMessage message) throws MailException {
      if (null == message) {
         throw new IllegalArgumentException("message == null");
      } else if (null == socket) {
         debug("Connection to the SMTP hasn't established yet!");
         debug("Invoke the connect method before send!");
         throw new MailException(resManager.getString("ID-ME-002"));
      } else {
         mailFrom(message.getFrom());

         rcptTo(message.getAllRecipients());

         expectReply("DATA", 354);

         message.writeTo(dataWriter);

         expectReply("\r\n.", 250);

      }
   }

   //
   // Protected interface.
   //

   protected final void openSocket() throws MailException {
      try {
         // Try connecting to the specified host and port.
         socket = new Socket(host, port);
         // Create streams for communicating with the server.
         input = new BufferedInputStream(socket.getInputStream(), 1024);
         output = new BufferedOutputStream(socket.getOutputStream(), 1024);

         responseReader = new ResponseReader(input);

         dataWriter = new DataWriter(output);
         // Check whether the connection has been established correctly
         if (220 != readResponse()) {
            socket.close();
            socket = null;
            input = null;
            output = null;
            responseReader = null;
            dataWriter = null;
            // Something wrong has happened:
            // notify user throwing an exception.
            debug(new StringBuffer().append("connect : failed to connect to host: ").append(host).append(" ,port: ").append(port).toString());
            throw new MailException(resManager.formatString("ID-ME-003", new Object[]{host}));
         }
         // Connection established.
         debug(new StringBuffer().append("connect : connection established to host: ").append(host).append(" ,port: ").append(port).toString());
      } catch (UnknownHostException e) {
         debug(new StringBuffer().append("connect : failed to connect to host: ").append(host).append(" ,port: ").append(port).toString());
         e.printStackTrace(debugOut);
         throw new MailException(resManager.formatString("ID-ME-004", new Object[]{host}), e);
      } catch (IOException e) {
         debug(new StringBuffer().append("connect : failed to connect to host: ").append(host).append(" ,port: ").append(port).toString());
         e.printStackTrace(debugOut);
         throw new MailException(resManager.formatString("ID-ME-003", new Object[]{host}), e);
      }
   }

   protected final void closeSocket() throws IOException {
      try {
         socket.close();
      } catch (IOException closeException) {
         throw closeException;
      } finally {
         socket = null;
         input = null;
         output = null;
         responseReader = null;
         dataWriter = null;
      }
   }

   // Sends a command to the SMTP host.
   protected final void sendCommand(String command) throws MailException {
      debug(new StringBuffer().append("sendCommand - sent : ").append(hideCommands ? "<hidden>" : command).toString());

      try {
         output.write(AsciiUtility.getBytes(command));
         output.write('\r');
         output.write('\n');
         output.flush();
      } catch (IOException e) {
         debug(new StringBuffer().append("sendCommand : failed to send command : ").append(hideCommands ? "<hidden>" : command).toString());
         e.printStackTrace(debugOut);
         throw new MailException(resManager.getString("ID-ME-001"), e);
      }
   }

   protected final int readResponse() {
      StringBuffer responseBuff = new StringBuffer();
      String response = null;

      try {
         while ((response = responseReader.readLine()) != null) {
            responseBuff.append(response);
            responseBuff.append("\n");

            if (this.isLastLine(response)) {
               break;
            }
         }

         if (response == null) {
            return -1;
         }

      } catch (IOException e) {
         debug(new StringBuffer().append("readResponse - failed - received : ").append(responseBuff.toString()).toString());
         e.printStackTrace(debugOut);
         return -1;
      }

      response = responseBuff.toString();
      lastResponse = response;

      debug(new StringBuffer().append("readResponse - received : ").append(response).toString());

      if (response != null && response.length() > 3) {
         try {
            return Integer.parseInt(response.substring(0, 3));
         } catch (NumberFormatException e) {
            try {
               disconnect();
            } catch (MailException disconnectException) {
            }

            return -1;
         }
      } else {
         return -1;
      }
   }

   protected final void expectReply(String command, int expectedCode) throws MailException {
      sendCommand(command);

      if (readResponse() != expectedCode) {
         throw new ProtocolException(lastResponse);
      }
   }

   // A reply line with '-' after the code is followed by further lines.
   protected final boolean isLastLine(String response) {
      if (response != null && response.length() >= 3) {
         char cont = response.length() > 3 ? response.charAt(3) : ' ';

         if (cont == '-') {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   // Tries to identify with HELO command.
   protected final void helo() throws MailException {
      String localHostName = getLocalHostName();
      String localHostAddress = getLocalHostAddress();

      if (null == localHostName || null != localHostName && -1 != localHostName.indexOf(' ')) {
         // Invalid host name.
         localHostName = null != localHostAddress ? new StringBuffer().append("[").append(localHostAddress).append("]").toString() : "localhost";
      }

      expectReply(new StringBuffer().append("HELO ").append(localHostName).toString(), 250);
   }

   // Tries to identify with EHLO and collects the extensions announced by the host.
   protected final void ehlo() throws MailException {
      String localHostName = getLocalHostName();
      String localHostAddress = getLocalHostAddress();

      if (null == localHostName || null != localHostName && -1 != localHostName.indexOf(' ')) {
         // Invalid host name.
         localHostName = null != localHostAddress ? new StringBuffer().append("[").append(localHostAddress).append("]").toString() : "localhost";
      }

      sendCommand(new StringBuffer().append("EHLO ").append(localHostName).toString());

      if (250 != readResponse()) {
      } else {
         esmtpSupported = true;

         StringReader r = new StringReader(lastResponse);
         BufferedReader br = new BufferedReader(r);
         String line;

         try {
            while ((line = br.readLine()) != null) {
               if (line.length() >= 4) {
                  line = line.substring(4);
                  int i = line.indexOf(' ');
                  String key = i != -1 ? line.substring(0, i) : line;
                  String value = i != -1 ? line.substring(i + 1) : "";
                  extensions.put(key.toUpperCase(), value);
               }
            }
         } catch (IOException e) {
            e.printStackTrace(debugOut);
         }
      }

   }

   // Tries to authenticate.
   protected final void authenticate(String userName, String password) throws MailException {
      debug("doAuth : checking whether 'AUTH' extension is supported...");
      if (!supportsExtension("AUTH")) {
         debug("doAuth : 'AUTH' extension is not supported by this SMTP host!");
      } else if (supportsAuthMechanism("LOGIN")) {
         debug("doAuth : attempting to authenticate with 'LOGIN' mechanism...");

         try {
            // Start authentication.
            expectReply("AUTH LOGIN", 334);
            hideCommands = true;
            // Send the username.
            expectReply(Base64Encoder.encode(AsciiUtility.getBytes(userName)), 334);
            // Send the password.
            expectReply(Base64Encoder.encode(AsciiUtility.getBytes(password)), 235);
            hideCommands = false;

            authenticated = true;
            debug("doAuth : authentication succeeded!");
         } catch (MailException authenticationException) {
            authenticationException.printStackTrace(debugOut);

            try {
               debug("doAuth : authentication failed!");
               closeSocket();
            } catch (IOException closeException) {
               throw new ProtocolException(closeException);
            }

            throw new AuthenticationException();
         } finally {
            hideCommands = false;
         }
      } else if (supportsAuthMechanism("PLAIN")) {
         debug("doAuth : attempting to authenticate with 'PLAIN' mechanism...");

         try {
            expectReply("AUTH PLAIN", 334);
            hideCommands = true;
            expectReply(Base64Encoder.encode(AsciiUtility.getBytes(new StringBuffer().append("\u0000").append(userName).append("\u0000").append(password).toString())), 235);
            hideCommands = false;
            authenticated = true;
            debug("doAuth : authentication succeeded!");
         } catch (MailException authenticationException) {
            authenticationException.printStackTrace(debugOut);

            try {
               debug("doAuth : authentication failed!");
               closeSocket();
            } catch (IOException closeException) {
               throw new ProtocolException(closeException);
            }

            throw new AuthenticationException();
         } finally {
            hideCommands = false;
         }
      } else {
         debug("doAuth : none of 'LOGIN' and 'PLAIN' authentication mechanism are supported by this host!");
      }

   }

   // Tries to send MAIL FROM command.
   protected final void mailFrom(MailAddress from) throws MailException {
      expectReply(new StringBuffer().append("MAIL FROM: ").append(formatAddress(from)).toString(), 250);
   }

   // Tries to send RCPT TO command.
   protected final void rcptTo(MailAddress[] to) throws MailException {
      if (null == to) {
         throw new IllegalArgumentException("addresses == null");
      }

      Vector sentAddresses = new Vector();
      Vector unsentAddresses = new Vector();
      Vector invalidAddresses = new Vector();

      for (int i = 0; i < to.length; i++) {
         sendCommand(new StringBuffer().append("RCPT TO:").append(formatAddress(to[i])).toString());

         int respCode = readResponse();

         switch (respCode) {
            case 250:
            case 251:
               sentAddresses.addElement(to[i]);
               break;
            case 450:
            case 451:
            case 452:
            case 552:
               unsentAddresses.addElement(to[i]);
               break;
            case 501:
            case 503:
            case 550:
            case 551:
            case 553:
               invalidAddresses.addElement(to[i]);
               break;
            default:
               String desc = lastResponse;
               expectReply("RSET", 250);

               debug(new StringBuffer().append("doRcptTo : unexpected reply code : ").append(respCode).toString());

               unsentAddresses.removeAllElements();

               for (int j = 0; j < to.length; j++) {
                  unsentAddresses.addElement(to[j]);
               }

               throw new SendFailedException(desc, null, unsentAddresses);
         }
      }

      // Valid emails to send.
      if (sentAddresses.size() > 0) {
         debug("doRcptTo : valid sent addresses :");

         for (int i = 0; i < sentAddresses.size(); i++) {
            debug(sentAddresses.elementAt(i).toString());
         }
      }

      // Valid emails not sent.
      if (unsentAddresses.size() > 0) {
         debug("doRcptTo : valid unsent addresses :");

         for (int i = 0; i < unsentAddresses.size(); i++) {
            debug(unsentAddresses.elementAt(i).toString());
         }
      }

      // Invalid emails.
      if (invalidAddresses.size() > 0) {
         debug("doRcptTo : invalid addresses :");

         for (int i = 0; i < invalidAddresses.size(); i++) {
            debug(invalidAddresses.elementAt(i).toString());
         }
      }

      boolean failed = false;
      String desc = "";

      if (sentAddresses.isEmpty()) {
         try {
            expectReply("RSET", 250);
         } catch (MailException e) {
            try {
               disconnect();
            } catch (MailException e1) {
            }

         }

         failed = true;
         debug("doRcptTo : there is no valid e-mail address among the specified addresses.");
         desc = resManager.getString("ID-ME-005");
      }

      if (failed) {
         throw new SendFailedException(desc, invalidAddresses, unsentAddresses);
      }
   }

   protected final String getLocalHostName() {
      try {
         return InetAddress.getLocalHost().getHostName();
      } catch (UnknownHostException e) {
         return null;
      }
   }

   protected final String getLocalHostAddress() {
      try {
         return InetAddress.getLocalHost().getHostAddress();
      } catch (UnknownHostException e) {
         return null;
      }
   }

   private final boolean supportsExtension(String extension) {
      if (extensions.get(extension.toUpperCase()) == null) {
         return false;
      } else {
         return true;
      }
   }

   private final boolean supportsAuthMechanism(String mechanism) {
      String s = (String) extensions.get("AUTH");

      if (s == null) {
         return false;
      }

      StringTokenizer st = new StringTokenizer(s);
      String m = null;

      do {
         if (!st.hasMoreTokens() || (m = st.nextToken()) == null) {
            return false;
         }

         if (mechanism.equalsIgnoreCase(m)) {
            return true;
         }
      } while (true);
   }

   protected final String formatAddress(MailAddress address) {
      String a = address.getAddress();

      if (-1 != a.indexOf('\r') || -1 != a.indexOf('\n')) {
         throw new IllegalArgumentException("invalid address: line break in address");
      }

      if (!a.startsWith("<") && !a.endsWith(">")) {
         return new StringBuffer().append("<").append(a).append(">").toString();
      } else {
         return a;
      }
   }

   protected final void debug(String msg) {
      debugOut.println(msg);
      debugOut.flush();
   }
}
