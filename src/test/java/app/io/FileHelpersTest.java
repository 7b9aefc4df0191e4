/*
 * Unit tests for four file helpers, all built in memory with no disk access: JsonWriter output for
 * flat objects, PathUtil's stateful walk plus its static joins and parent lookup,
 * FileNameComparator ordering, and FileProperty lookup by name. Expected local paths are built
 * from S, so the same assertions hold on any platform.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FileHelpersTest {
    /**
     * Platform separator, used to build each expected local path.
     */
    private static final String S = File.separator;

    @Test
    public void jsonWriterWritesOneFlatObject() {
        // The default writer puts one tab before each member and a newline between members. It
        // escapes quotes, backslashes, newlines and tabs in values, writes a null string as "" and
        // writes a negative long bare.
        assertEquals("{\n\t\"name\":\"a \\\"b\\\"\\\\\\n\\t\",\n\t\"note\":\"\",\n\t\"count\":-5\n}",
                new JsonWriter().beginObject().writeString("name", "a \"b\"\\\n\t").writeString("note", null).writeLong("count", -5).endObject().toString());
        // With false as the last argument, the output is compact on one line with no whitespace,
        // whatever the first two arguments are.
        assertEquals("{\"a\":\"x\",\"n\":1}", new JsonWriter((short) 3, 8, false).beginObject().writeString("a", "x").writeLong("n", 1).endObject().toString());
        // With true and 1, members get two tabs and the closing brace gets one, so the first
        // argument sets a starting indent depth.
        assertEquals("{\n\t\t\"a\":\"x\"\n\t}", new JsonWriter((short) 1, 0, true).beginObject().writeString("a", "x").endObject().toString());
    }

    @Test
    public void pathUtilWalksAndJoinsPaths() {
        PathUtil walk = new PathUtil();
        // childPath extends the walker's current path, and the result starts with a separator.
        walk.childPath("a");
        assertEquals(S + "a" + S + "b", walk.childPath("b"));
        assertEquals(S + "a" + S + "b" + S + "c", walk.resolvePath("c"));
        // pop("b") drops b, so the next child joins under a.
        walk.pop("b");
        assertEquals(S + "a" + S + "d", walk.childPath("d"));

        // A null middle part is skipped rather than joined.
        assertEquals("a" + S + "c", PathUtil.combinePaths("a", null, "c"));
        // On a URL-style base, a leading backslash in the child becomes a single forward slash.
        assertEquals("ftp://host/x/y", PathUtil.appendPath("ftp://host/x", "\\y"));
        assertEquals("ftp://host/x", PathUtil.parentPath("ftp://host/x/y"));
        assertEquals("base" + S + "x", PathUtil.parentPath("base" + S + "x" + S + "y"));
        // A name with no separator, or a lone separator, has an empty parent.
        assertEquals("", PathUtil.parentPath("y"));
        assertEquals("", PathUtil.parentPath(S));
    }

    @Test
    public void fileNamesCompareIgnoringCaseNullsFirst() {
        // Ordering uses the name alone, ignoring case and the parent directory: alpha, then BETA,
        // then Zeta.
        List<File> files = Arrays.asList(new File("b", "Zeta"), new File("alpha"), new File("a", "BETA"));
        files.sort(FileNameComparator.getInstance());
        assertEquals(Arrays.asList(new File("alpha"), new File("a", "BETA"), new File("b", "Zeta")), files);
        // A null name sorts before any name and equals another null.
        assertTrue(FileNameComparator.compareNames(null, "a") < 0);
        assertTrue(FileNameComparator.compareNames("a", null) > 0);
        assertEquals(0, FileNameComparator.compareNames(null, null));
        assertTrue(FileNameComparator.compareNames("a", "B") < 0);
    }

    @Test
    public void filePropertyFromNameFallsBackToNoValue() {
        // The lookup is case-sensitive, and unknown or null names give NOVALUE instead of
        // throwing.
        assertSame(FileProperty.validFrom, FileProperty.fromName("validFrom"));
        assertSame(FileProperty.NOVALUE, FileProperty.fromName("VALIDFROM"));
        assertSame(FileProperty.NOVALUE, FileProperty.fromName(null));
    }
}
