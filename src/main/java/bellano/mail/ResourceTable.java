/*
 * Reads a text resource located relative to this class and builds a table keyed by upper-cased
 * names. load feeds each line to parseLine, which fills the shared entries table. A missing
 * resource gives null, and a read error part-way returns what was parsed so far, or null if
 * nothing was.
 */
package bellano.mail;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ResourceTable {

   protected String resourceName;
   protected Hashtable entries;

   protected ResourceTable(String resourceName) {
      this.resourceName = resourceName;
      entries = new Hashtable(100);
   }

   protected final Hashtable load() {
      InputStream resourceStream = getClass().getResourceAsStream(resourceName);

      if (resourceStream != null) {
         LineNumberReader r = new LineNumberReader(new InputStreamReader(resourceStream));
         String line;

         try {
            while ((line = r.readLine()) != null) {
               parseLine(line);
            }
         } catch (IOException e) {

            if (entries.isEmpty()) {
               return null;
            } else {
               return entries;
            }
         } finally {
            try {
               r.close();
            } catch (IOException e) {
            }
         }

         return entries;
      } else {
         return null;
      }
   }

   // Parses a "KEY = value [; value ...]" line.
   protected final void parseLine(String input) {
      // Example: "key = a ; b # note" loses the comment and stores KEY mapped to a Vector holding
      // a and b, while "k = v" stores the String v. Lines with fewer than three tokens, or with a
      // second token other than "=", are skipped. A repeated key replaces the earlier value.
      input = input.trim();

      int i = -1;

      if ((i = input.indexOf('#')) != -1) {
         input = input.substring(0, i);
      }

      if (input.length() > 0) {
         StringTokenizer st = new StringTokenizer(input);
         if (st.countTokens() >= 3) {
            String key = st.nextToken();
            if (!st.nextToken().equals("=")) {
               return;
            }

            Vector values = new Vector();
            String word;
            while (st.hasMoreTokens()) {
               word = st.nextToken();
               if (!word.equals(";")) {
                  values.addElement(word);
               }
            }

            if (values.size() > 1) {
               entries.put(key.toUpperCase(), values);
            } else {
               entries.put(key.toUpperCase(), values.firstElement());
            }
         }

      }
   }

   public static Hashtable loadTable(String resourceName) {
      return new ResourceTable(resourceName).load();
   }
}
