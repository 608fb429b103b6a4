/*
 * Tests the mail clients against a GreenMail server with one account on free ports, and against
 * small scripted socket servers that send fixed replies. The cases cover SMTP login and sending,
 * refused logins and recipients, how headers are written, resource-line parsing, and POP3 and IMAP
 * login and logout.
 */
package bellano.mail;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class MailClientsTest {

   /**
    * A static field registers the server for the whole class; ports are chosen when it starts, so
    * tests read them through mail.getSmtp() and the like.
    */
   @RegisterExtension
   static GreenMailExtension mail = new GreenMailExtension(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3_IMAP))
           .withConfiguration(GreenMailConfiguration.aConfig().withUser("anna@localhost", "anna", "secret"));

   /**
    * Builds a message with two To and one Cc address and a non-ASCII subject in ISO-8859-1;
    * without a body it is incomplete, which writeTo is expected to refuse.
    */
   private static MailMessage message(boolean withBody) {
      MailMessage m = new MailMessage("ISO-8859-1");
      m.setFrom(new MailAddress("anna@localhost"));
      m.setSubject("Plan für Montag");
      m.addTo(new MailAddress[]{new MailAddress("bob@localhost"), new MailAddress("carl@localhost")});
      m.addCc(new MailAddress("dora@localhost"));
      if (withBody) {
         MessageBody body = new MessageBody();
         // The middle line starts with a dot, which SMTP transparency must carry through; the
         // sending test expects it back unchanged.
         body.setBody("Hello,\n.hidden dot line\nbye", "ISO-8859-1");
         m.setBody(body);
      }
      return m;
   }

   // A server for one connection: sends the first reply, then one reply per line it reads, then closes.
   private static int scriptedServer(String... replies) throws IOException {
      // Port 0 lets the system pick a free port, which the method returns so a client can connect.
      ServerSocket server = new ServerSocket(0);
      new Thread(() -> {
         // Try-with-resources closes both the listening socket and the one accepted connection
         // when the script ends or fails.
         try (server; Socket s = server.accept()) {
            // A three-second read timeout ends the thread if the client stops sending.
            s.setSoTimeout(3000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
            // The first reply is the greeting and goes out without reading; each later one waits
            // for one client line, and the loop stops early at end of stream. One reply string may
            // hold CRLF to form a multi-line reply.
            for (int i = 0; i < replies.length && (i == 0 || in.readLine() != null); i++) {
               s.getOutputStream().write((replies[i] + "\r\n").getBytes("ISO-8859-1"));
            }
         } catch (IOException e) {
         }
      }).start();
      return server.getLocalPort();
   }

   @Test
   void sendsMessageToAllRecipients() throws Exception {
      SmtpClient smtp = new SmtpClient("localhost", mail.getSmtp().getPort());
      smtp.login("anna", "secret");
      assertTrue(smtp.isAuthenticated());
      smtp.sendMessage(message(true));
      smtp.disconnect();

      // Three deliveries are expected, one for each of the two To and one Cc recipients.
      assertTrue(mail.waitForIncomingEmail(5000, 3));
      MimeMessage[] received = mail.getReceivedMessages();
      assertEquals(3, received.length);
      MimeMessage m = received[0];
      assertEquals("Plan für Montag", m.getSubject());
      assertEquals("anna@localhost", m.getFrom()[0].toString());
      assertEquals(2, m.getRecipients(Message.RecipientType.TO).length);
      assertEquals("dora@localhost", m.getRecipients(Message.RecipientType.CC)[0].toString());
      assertTrue(m.getContentType().startsWith("text/plain; charset=ISO-8859-1"));
      // Lines end in CRLF as sent, and the line that began with a dot arrives unchanged.
      assertEquals("Hello,\r\n.hidden dot line\r\nbye", GreenMailUtil.getBody(m).trim());
   }

   @Test
   void smtpRefusesWrongPasswordAndIncompleteMessages() throws Exception {
      SmtpClient smtp = new SmtpClient("localhost", mail.getSmtp().getPort());
      // A wrong password must raise AuthenticationException and leave the client unauthenticated.
      assertThrows(AuthenticationException.class, () -> smtp.login("anna", "wrong"));
      assertFalse(smtp.isAuthenticated());

      assertThrows(MailException.class, () -> message(false).writeTo(new ByteArrayOutputStream()));
      assertThrows(MailException.class, () -> new MailMessage().writeTo(new ByteArrayOutputStream()));

      // Replies of a bare code end the reply; a refused AUTH PLAIN is raised like a refused AUTH LOGIN.
      SmtpClient plain = new SmtpClient("localhost", scriptedServer("220", "250-fake\r\n250 AUTH PLAIN", "334", "535 no"));
      // The script answers the greeting, an EHLO reply offering only AUTH PLAIN, a 334
      // continuation, then 535, so the refusal must come through the PLAIN path.
      assertThrows(AuthenticationException.class, () -> plain.login("anna", "wrong"));
      assertFalse(plain.isAuthenticated());
   }

   @Test
   void smtpSortsRefusedRecipients() throws Exception {
      // Replies pair with EHLO, MAIL and the three RCPT commands in order: the first To gets 550,
      // the second 450, the Cc 553, so the two permanent 5xx refusals land in invalidAddresses and
      // the temporary 4xx one in unsentAddresses.
      SmtpClient smtp = new SmtpClient("localhost", scriptedServer("220 hi", "250 fake", "250 ok", "550 unknown", "450 busy", "553 bad", "250 ok"));
      smtp.login(null, null);
      SendFailedException e = assertThrows(SendFailedException.class, () -> smtp.sendMessage(message(true)));
      assertEquals("[bob@localhost, dora@localhost]", e.invalidAddresses.toString());
      assertEquals("[carl@localhost]", e.unsentAddresses.toString());
   }

   @Test
   void resourceLinesDropComments() {
      ResourceTable table = new ResourceTable("none");
      // A line starting with # is dropped whole, and a trailing # note is cut off with the spaces
      // around it, leaving the single entry ID-Y=kept.
      table.parseLine("# ID-X = a comment");
      table.parseLine("ID-Y = kept # a note");
      assertEquals("{ID-Y=kept}", table.entries.toString());
   }

   @Test
   void headersAreWrittenAsPlainLines() throws Exception {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      message(true).writeTo(out);
      String text = out.toString("ISO-8859-1");
      // Recipients share one To line joined by comma and space, the non-ASCII subject is a base64
      // encoded word, and Content-Type names the charset.
      assertTrue(text.contains("\r\nTo: bob@localhost, carl@localhost\r\n"), text);
      assertTrue(text.contains("\r\nSubject: =?ISO-8859-1?B?"), text);
      assertTrue(text.contains("\r\nContent-Type: text/plain; charset=ISO-8859-1\r\n"), text);
   }

   @Test
   void pop3LoginAndQuit() throws Exception {
      // Delivers one message to the account first, so POP3 login opens a mailbox with mail in it.
      GreenMailUtil.sendTextEmail("anna@localhost", "bob@localhost", "hi", "text", mail.getSmtp().getServerSetup());
      Pop3Connection pop = new Pop3Connection("localhost", mail.getPop3().getPort());
      pop.login("anna", "secret");
      pop.quit();
      Pop3Connection refused = new Pop3Connection("localhost", mail.getPop3().getPort());
      assertThrows(MailException.class, () -> refused.login("anna", "wrong"));
      refused.quit();
      // A greeting of -ERR must make login throw; quit is still called after each failed login and
      // must not throw.
      Pop3Connection busy = new Pop3Connection("localhost", scriptedServer("-ERR busy"));
      assertThrows(MailException.class, () -> busy.login("anna", "secret"));
      busy.quit();
   }

   @Test
   void imapOpenLoginLogout() throws Exception {
      ImapClient imap = new ImapClient("localhost", mail.getImap().getPort());
      imap.open();
      imap.login("anna", "secret");
      imap.logout();

      // The password holds quotes, a backslash and spaces, so login has to quote and escape it in
      // the IMAP command.
      mail.setUser("carl@localhost", "carl", "my \"pass\" \\ word");
      ImapClient quoted = new ImapClient("localhost", mail.getImap().getPort());
      quoted.open();
      quoted.login("carl", "my \"pass\" \\ word");
      quoted.logout();

      ImapClient refused = new ImapClient("localhost", mail.getImap().getPort());
      refused.open();
      assertThrows(MailException.class, () -> refused.login("anna", "wrong"));
   }
}
