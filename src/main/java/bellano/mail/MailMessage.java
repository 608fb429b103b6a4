/*
 * Collects the parts of an outgoing message, namely the sender, the To and Cc lists, the subject,
 * an optional charset and the body. writeTo turns them into a header block followed by the body.
 * getAllRecipients joins both lists for the envelope. writeTo needs at least one recipient and a
 * body; the headers go through a LineOutputStream wrapping the given stream, and the body is
 * written to the stream itself.
 */
package bellano.mail;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Vector;

public class MailMessage {

   /**
    * Charset used only for the encoded Subject header; null is allowed.
    */
   protected String charset;
   protected MailAddress from;
   protected Vector toList = new Vector();
   protected Vector ccList = new Vector();
   protected String subject;
   protected MessageBody body;

   public MailMessage() {
      super();
   }

   public MailMessage(String charset) throws IllegalArgumentException {
      super();

      setCharset(charset);
   }

   /**
    * Null skips the check and leaves the charset unset; any other name must be accepted by
    * CharsetUtil.isValidCharset.
    */
   public final void setCharset(String charset) throws IllegalArgumentException {
      if (charset != null && CharsetUtil.isValidCharset(charset) == false) {
         throw new IllegalArgumentException(new StringBuffer().append("Invalid MIME charset : ").append(charset).append(".").toString());
      }

      this.charset = charset;
   }

   public final MailAddress getFrom() {
      return this.from;
   }

   public final void setFrom(MailAddress from) {
      this.from = from;
   }

   public final void addTo(MailAddress to) throws IllegalArgumentException {
      if (null == to) {
         throw new IllegalArgumentException("address == null");
      } else {
         toList.addElement(to);
      }
   }

   /**
    * Elements are added in order through the single-address method, so a null element throws after
    * the earlier ones were already added.
    */
   public final void addTo(MailAddress[] to) throws IllegalArgumentException {
      if (null == to) {
         throw new IllegalArgumentException("addresses == null");
      } else {
         for (int i = 0; i < to.length; i++) {
            this.addTo(to[i]);
         }
      }
   }

   public final void addCc(MailAddress cc) throws IllegalArgumentException {
      if (null == cc) {
         throw new IllegalArgumentException("address == null");
      } else {
         ccList.addElement(cc);
      }
   }

   public final void addCc(MailAddress[] cc) throws IllegalArgumentException {
      if (null == cc) {
         throw new IllegalArgumentException("addresses == null");
      } else {
         for (int i = 0; i < cc.length; i++) {
            this.addCc(cc[i]);
         }
      }
   }

   /**
    * To addresses come first, then Cc, each in the order added; with two To and one Cc the array
    * has length 3 and the Cc address sits at index 2. When both lists are empty it returns null
    * rather than an empty array.
    */
   public final MailAddress[] getAllRecipients() {
      if (0 == ccList.size() + toList.size()) {
         return null;
      } else {
         MailAddress[] allRecipients = new MailAddress[toList.size() + ccList.size()];

         for (int i = 0; i < toList.size(); i++) {
            allRecipients[i] = (MailAddress) toList.elementAt(i);
         }

         for (int j = 0; j < ccList.size(); j++) {
            allRecipients[j + toList.size()] = (MailAddress) ccList.elementAt(j);
         }

         return allRecipients;
      }
   }

   public final void setSubject(String subject) {
      this.subject = subject;
   }

   public final void setBody(MessageBody body) {
      this.body = body;
   }

   /**
    * A CR or LF in a value would end the header line and start another, so such values are
    * refused; null passes through.
    */
   private static String headerValue(String value) throws MailException {
      if (null != value && (-1 != value.indexOf('\r') || -1 != value.indexOf('\n'))) {
         throw new MailException("Invalid header value.");
      }
      return value;
   }

   public final void writeTo(OutputStream os) throws MailException {
      try {
         if (0 == toList.size() + ccList.size() || null == body) {
            throw new MailException();
         } else {
            LineOutputStream out = new LineOutputStream(os);

            out.writeHeader(new RawHeader("Date", (new RfcDateFormat()).format(new Date())));
            if (null != from) {
               // The sender address fills From, Sender and Reply-To alike; without a sender none
               // of the three is written.
               out.writeHeader(new RawHeader("From", headerValue(from.getAddress())));
               out.writeHeader(new RawHeader("Sender", headerValue(from.getAddress())));
               out.writeHeader(new RawHeader("Reply-To", headerValue(from.getAddress())));
            }
            if (null != subject && 0 < subject.length()) {
               out.writeHeader(new EncodedHeader("Subject", subject, charset));
            }
            if (toList.size() > 0) {
               // Addresses are joined with a comma and a space, so a@x and b@y give "a@x, b@y".
               StringBuffer toHeaderValue = new StringBuffer();

               for (int i = 0; i < toList.size(); i++) {
                  toHeaderValue.append(headerValue(((MailAddress) toList.elementAt(i)).getAddress()));
                  if (toList.size() - 1 != i) {
                     toHeaderValue.append(", ");
                  }
               }

               out.writeHeader(new RawHeader("To", toHeaderValue.toString()));
            }
            if (ccList.size() > 0) {
               StringBuffer ccHeaderValue = new StringBuffer();

               for (int i = 0; i < ccList.size(); i++) {
                  ccHeaderValue.append(headerValue(((MailAddress) ccList.elementAt(i)).getAddress()));
                  if (ccList.size() - 1 != i) {
                     ccHeaderValue.append(", ");
                  }
               }

               out.writeHeader(new RawHeader("Cc", ccHeaderValue.toString()));
            }
            // A new Message-Id in angle brackets is generated on each call, so writing the same
            // message twice gives two different ids.
            out.writeHeader(new RawHeader("Message-Id", (new StringBuffer()).append("<").append(MessageIdGenerator.generate()).append(">").toString()));
            out.writeHeader(new RawHeader("Mime-Version", "1.0"));

            body.writeTo(os);

         }
      } catch (IOException e) {
         throw new MailException(e);
      }
   }
}
