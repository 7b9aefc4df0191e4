package app.io;

import java.util.Arrays;

/**
 * Minimal JSON builder that writes into a StringBuilder.
 */
public final class JsonWriter {

   private static final char[] ESCAPES = new char[] 
         { '"', '\\', '\b', '\f', '\n', '\r', '\t' };
   static {
      Arrays.sort(ESCAPES);
   }
   
   private short nIndent;
   private boolean bPretty;
   private StringBuilder sBuilder;
   private char cLast = '\u0000';
  
   public JsonWriter() {
      this((short)0, 0, Boolean.TRUE);
   }
   
   public JsonWriter(short nIndent, int nSize, boolean bPretty) {
      this(nIndent, nSize > 0 ? new StringBuilder(nSize) : new StringBuilder(), bPretty);   
   }
   
   private JsonWriter(short nIndent, StringBuilder sBuilder, boolean bPretty) {
      this.nIndent = nIndent; 
      this.sBuilder = sBuilder;
      this.bPretty = bPretty;
   }
   
   private JsonWriter appendRaw(char c) {
      sBuilder.append(c);
      return this;
   }
   
   private void writeChar(char c) {
      sBuilder.append(c);
   }
   
   private boolean hasContent() {
      return sBuilder.length() > 0;
   }
   
   private JsonWriter writeIndent() {
      int number;
      if(bPretty && hasContent())
         for(number = nIndent; number-- > 0; writeChar('\t'));
      return this;
   }
   
   private JsonWriter writeNewline() {
      if(bPretty && hasContent())
         writeChar('\n');
      return this;
   }

   private JsonWriter writeSeparator() {
      if(cLast != '{' && cLast != '[' && cLast != '\u0000')
         appendRaw(',');
      return writeNewline();
   }

   private JsonWriter writeKey(String pKey) {
      appendRaw('"');
      sBuilder.append(pKey);
      return appendRaw('"').appendRaw(':');
   }

   public final JsonWriter beginObject() {
      writeSeparator().writeIndent().nIndent++;
      cLast = '{';
      return appendRaw('{');
   }
   
   public final JsonWriter endObject() {
      nIndent--;
      writeNewline().writeIndent();
      cLast = '}';
      return appendRaw('}');
   }

   public final JsonWriter writeString(String pKey, String pValue) {
      writeSeparator().writeIndent().writeKey(pKey);
      String value = pValue;
      writeChar('"');
      if(value != null) {
         int len = value.length(), i;
         char ch;
         for(i = 0; i < len; i++) {
            ch = value.charAt(i);
            if(ch < ' ' && Arrays.binarySearch(ESCAPES, ch) < 0) {
               // Any other control character is written as its four-digit hex escape.
               sBuilder.append(String.format("\\u%04x", (int) ch));
               continue;
            }
            if(Arrays.binarySearch(ESCAPES, ch) >= 0) {
               writeChar('\\');
               switch (ch) {
               case '"':
                  ch = '"';
                  break;
               case '\\':
                  ch = '\\';
                  break;
               case '\n':
                  ch = 'n';
                  break;
               case '\r':
                  ch = 'r';
                  break;
               case '\t':
                  ch = 't';
                  break;
               case '\b':
                  ch = 'b';
                  break;
               case '\f':
                  ch = 'f';
                  break;
               default:
                  ch = ' ';
                  break;
               }
               writeChar(ch);
               continue;
            } 
            writeChar(ch);
         }
      }
      writeChar('"');
      cLast = ':';
      return this;
   }

   public final JsonWriter writeLong(String pKey, long pValue) {
      writeSeparator().writeIndent().writeKey(pKey);
      sBuilder.append(pValue);
      cLast = ':';
      return this;
   }
   
   public final String toString() {
      return sBuilder.toString();
   }

}
