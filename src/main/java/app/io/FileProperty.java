/*
 * Lists property keys; fromName returns NOVALUE for null or any unmatched name instead of
 * throwing.
 */
package app.io;

public enum FileProperty  {
   name,
   path,
   validFrom,
   validTo,
   version,
   size,
   filesMod,
   foldersMod,
   modBase,
   numFiles,
   numFolders,
   totFiles,
   totFolders,
   files,
   folders,
   rootPath, 
   NOVALUE;

   public static FileProperty fromName(String pName)  {
      try {
         return FileProperty.valueOf(pName);
      } catch (Exception e) {
         return NOVALUE;
      }
   }
}
