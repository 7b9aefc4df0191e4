/*
 * Builds file-system and ftp path strings. An instance holds a current path that childPath extends
 * and pop shortens, for walking a tree one level at a time. The static helpers join parts, append
 * a name with its separators normalised, and find a parent.
 */
package app.io;

import java.io.File;

public final class PathUtil {

   private static char separator = File.separatorChar;
   private static String separatorString = File.separator; 

   private static final StringBuilder sharedBuilder = new StringBuilder(64);
   public static StringBuilder clearSharedBuilder() {
      sharedBuilder.setLength(0);
      return sharedBuilder;
   }
   
   private final StringBuilder pathBuilder;

   public PathUtil() {
      pathBuilder = new StringBuilder(64);
   }

   
   /**
    * Appends a separator and pName to the current path, and the name stays on it until pop.
    */
   public final String childPath(String pName) {
      return pathBuilder.append(separator).append(pName).toString();
   }
   
   public final void pop(String pName) {
      // pName must be the name pushed last: after childPath("b") the path "/a/b" has length 4, and
      // cutting 1 + 1 leaves "/a".
      pathBuilder.setLength(pathBuilder.length() - pName.length() - 1); // remove name and separator
   }
   
   public final String resolvePath(String pName) {
      // Builds the child path in the shared builder and leaves the current path unchanged.
      return clearSharedBuilder().append(pathBuilder).append(separator).append(pName).toString();
   }

   
   private static synchronized String joinParts(String pName, boolean bChildRelative, String... pPaths) {
      String sSep = "";
      StringBuilder oBuilder = clearSharedBuilder().append(pName);
      for(String sPath : pPaths) {
         if(sPath!=null) {
            oBuilder.append(sSep).append(sPath);
         }
         // The separator goes before each part after the first slot, even when an earlier part was
         // null, so (a, null, c) gives a, separator, c.
         sSep = separatorString;
      }
      return oBuilder.append(pName).toString();
   }
   
   public static String combinePaths(String... pPaths) {
      return joinParts("", false, pPaths);
   }
   
   public static String appendPath(String sBasePath, String sName) {
      String sChild = sBasePath + sName;
      char cPathChar;
      if(sBasePath.startsWith("ftp://"))
         cPathChar = '/';
      else
         cPathChar = separator;
      // For ftp paths backslashes become slashes, and otherwise the other slash becomes the
      // platform separator, so on a backslash platform C:\x\ plus a/b gives C:\x\a\b.
      return sChild.replace(cPathChar == '/' ? '\\' : '/', cPathChar);
   }
   
   public static String parentPath(String sChildPath) {
      String sReturn;
      if(sChildPath.startsWith("ftp://")) {
         int nSlash = sChildPath.lastIndexOf('/');
         if(nSlash < 0)
            return sChildPath;
         sReturn = sChildPath.substring(0, nSlash);
      }
      else {
         sReturn = new File(sChildPath).getParent();
         // A bare name or a root has no folder part, which gives "".
         if(sReturn == null)
            return "";
         int nLast = sReturn.length()-1;
         char cLast = sReturn.charAt(nLast);
         if(cLast == '/' || cLast == '\\')
            return sReturn.substring(0, nLast);
      }
      return sReturn;
   }
}
