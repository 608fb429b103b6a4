/*
 * Holds one parsed IMAP response: its tag and a status type given as one of five consecutive int
 * codes, from UNKNOWN to BYE. The constructor goes through the setters, so it refuses an empty tag
 * or an out-of-range type.
 */
package bellano.mail;

public class ImapResponse {

   public static final int UNKNOWN = 0;
   public static final int OKAY = 1;
   public static final int NO = 2;
   public static final int BAD = 3;
   public static final int BYE = 4;

   protected String tag;
   protected int type = ImapResponse.UNKNOWN;

   public ImapResponse(String tag, int type, String text) throws IllegalArgumentException {
      this.setTag(tag);
      this.setType(type);
      this.setText(text);
   }

   public final String getTag() {
      return tag;
   }

   public final void setTag(String tag) throws IllegalArgumentException {
      if (null == tag || 0 == tag.length()) {
         throw new IllegalArgumentException("Invalid tag.");
      } else {
         this.tag = tag;
      }
   }

   public final boolean isTagged() {
      // Only the literal "*" counts as untagged; any other non-empty tag, such as A0, is tagged.
      if (tag.equals("*")) {
         return false;
      } else {
         return true;
      }
   }

   public final boolean isBad() {
      if (ImapResponse.BAD != type) {
         return false;
      } else {
         return true;
      }
   }

   public final boolean isBye() {
      if (ImapResponse.BYE != type) {
         return false;
      } else {
         return true;
      }
   }

   public final void setType(int type) throws IllegalArgumentException {
      // The check relies on the codes running from UNKNOWN (0) to BYE (4) without gaps.
      if (ImapResponse.UNKNOWN > type || ImapResponse.BYE < type) {
         throw new IllegalArgumentException("Invalid IMAP response type.");
      } else {
         this.type = type;
      }
   }

   public final void setText(String text) {
   }
}
