/*
 * main picks one of three steps by its first argument, and the steps share nothing but files:
 * gen-public writes a public.xml, pre writes a copied res tree plus a map file, and post reads
 * that map file. The map file holds one swap "a:b" of two type bytes written in decimal. post
 * turns it into the static MAP table that mapId, value, pkg and xml all read, so MAP must be
 * filled before any of them runs. resources.arsc and binary XML are walked as little-endian chunk
 * lists (type u16, header size u16, total size u32), stepping by each chunk's size and patching
 * ids in place inside the byte array.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Works around aapt v1's hard rule "type 0x01 of the app package must be attr (or empty)"
 * (aapt aborts with "First type is not attr!"), so that a hand-written R with e.g.
 * anim = 0x7f01xxxx and attr = 0x7f03xxxx can still be reproduced.
 *
 *   pre  <srcRes> <outRes> <mapFile>
 *        Copies srcRes to outRes. In every values*\/*.xml containing <public>, swaps the type id of
 *        the type declared at 0x01 with attr's type id, so aapt gets attr at 0x01. Writes the swap
 *        ("1:3") to mapFile (empty file = nothing to do).
 *   post <mapFile> <apk> [R.java dirs / R.txt files ...]
 *        Applies the same swap to resources.arsc and every binary XML in the apk (references,
 *        attribute resource maps, bag keys, type chunk ids, type string pool), and to the hex ids
 *        in the generated R.java / R.txt files.
 *
 * Run with the JDK 11+ single-file source launcher: java ResIds.java ...
 */
public class ResIds {
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "gen-public" -> genPublic(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            case "pre" -> pre(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            // Every argument after the apk path is handed on as an R.java/R.txt root; there may be
            // none.
            case "post" -> post(Path.of(a[1]), Path.of(a[2]), Arrays.copyOfRange(a, 3, a.length));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    /**
     * Only self-closing <public .../> tags match, and the lazy quantifier ends each match at the
     * first "/>".
     */
    static final Pattern PUBLIC = Pattern.compile("<public\\s[^>]*?/>", Pattern.DOTALL);
    static final Pattern ATTR_TYPE = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");
    /**
     * Only app-package ids with exactly eight hex digits match: id="0x7f030012" gives group 1 =
     * "03" (type byte) and group 2 = "0012" (entry).
     */
    static final Pattern ATTR_ID = Pattern.compile("\\bid\\s*=\\s*\"0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})\"");

    // ---------------------------------------------------------------- gen-public
    /**
     * gen-public <hand-written R.java> <R.txt of an aapt pass WITHOUT public.xml> <out public.xml>
     * Declares every int field of R.java whose type/name exists in the resource set (per R.txt);
     * lists the ones that do not exist (aapt would fail with "Public symbol ... is not defined").
     */
    static void genPublic(Path rJava, Path rTxt, Path out) throws IOException {
        // R.txt lines have the form "int <type> <name> <value>"; array lines start with "int[]"
        // and fail the first test, and int styleable indices are dropped explicitly, so only real
        // resources end up as "type/name".
        Set<String> existing = new HashSet<>();
        for (String l : Files.readAllLines(rTxt)) {
            String[] p = l.split(" ");
            if (p.length >= 4 && p[0].equals("int") && !p[1].equals("styleable")) existing.add(p[1] + "/" + p[2]);
        }
        // R names style "A.B" as A_B: take the real name from the values files beside the output
        Map<String, String> styles = new HashMap<>();
        // The walk starts two levels above the output file, e.g. for .../res/values/public.xml it
        // scans all of .../res.
        try (Stream<Path> s = Files.walk(out.toAbsolutePath().getParent().getParent())) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                // When two style names share the same underscore form, the one found later
                // overwrites the earlier.
                Matcher m = Pattern.compile("<style\\s+name=\"([^\"]+)\"").matcher(Files.readString(f));
                while (m.find()) styles.put(m.group(1).replace('.', '_'), m.group(1));
            }
        }
        Pattern cls = Pattern.compile("class\\s+(\\w+)\\s*\\{");
        Pattern fld = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        String type = null;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from " + rJava.getFileName() + " -->\n<resources>\n");
        // Fields with no matching resource are only counted in the summary and get no declaration,
        // since an undefined public symbol would make aapt fail.
        List<String> missing = new ArrayList<>();
        int n = 0;
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = cls.matcher(line);
            // A nested class line switches the current type; the outer class R is skipped, so
            // fields seen before the first nested class are ignored because type is still null.
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            Matcher f = fld.matcher(line);
            // styleable fields hold attribute indices, not resource ids, so they are never
            // declared.
            while (type != null && !type.equals("styleable") && f.find()) {
                // The value is parsed as a long and printed as eight hex digits, e.g. decimal
                // 2130771968 becomes id="0x7f010000".
                long v = f.group(2).startsWith("0x") ? Long.parseLong(f.group(2).substring(2), 16) : Long.parseLong(f.group(2));
                if (existing.contains(type + "/" + f.group(1))) {
                    // For styles, the R field name is turned back into the dotted name when a
                    // values file declares it; otherwise the field name is used as it is.
                    sb.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type,
                            type.equals("style") ? styles.getOrDefault(f.group(1), f.group(1)) : f.group(1), v));
                    // aapt v1 cannot pin an id that only exists as "@+id/x" in a layout: declare it as a value too
                    if (type.equals("id")) sb.append(String.format("    <item type=\"id\" name=\"%s\"/>%n", f.group(1)));
                    n++;
                } else missing.add(type + "/" + f.group(1));
            }
        }
        sb.append("</resources>\n");
        Files.createDirectories(out.toAbsolutePath().getParent());
        Files.writeString(out, sb.toString());
        System.out.println("[ResIds] public.xml: " + n + " declarations; " + missing.size() + " names of R.java have no resource");
    }

    // ---------------------------------------------------------------- pre
    static void pre(Path src, Path out, Path mapFile) throws IOException {
        // The old output tree is removed deepest path first, because reverse order puts children
        // before their parents, so each directory is already empty when it is deleted.
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        Map<String, Integer> typeIds = new TreeMap<>();
        List<Path> publicFiles = new ArrayList<>();
        for (Path f : files) {
            Path rel = src.relativize(f);
            Path dst = out.resolve(rel.toString());
            Files.createDirectories(dst.getParent());
            Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
            // Only files directly inside a values* directory count, e.g. values/public.xml or
            // values-v21/ids.xml, never deeper ones.
            if (rel.getNameCount() == 2 && rel.getName(0).toString().startsWith("values") && f.toString().endsWith(".xml")) {
                String xml = Files.readString(f);
                Matcher m = PUBLIC.matcher(xml);
                boolean any = false;
                while (m.find()) {
                    any = true;
                    Matcher t = ATTR_TYPE.matcher(m.group()), i = ATTR_ID.matcher(m.group());
                    // A tag without a type or without an app-package id is skipped but still marks
                    // the file as holding <public>, so the file is rewritten later.
                    if (!t.find() || !i.find()) continue;
                    int id = Integer.parseInt(i.group(1), 16);
                    // The first id seen for a type is kept; a different id for the same type in
                    // any file throws, e.g. attr at 0x03 in one file and 0x04 in another.
                    Integer old = typeIds.putIfAbsent(t.group(1), id);
                    if (old != null && old != id)
                        throw new IllegalStateException("type " + t.group(1) + " declared with two type ids 0x" + Integer.toHexString(old) + " and 0x" + Integer.toHexString(id));
                }
                if (any) publicFiles.add(dst);
            }
        }
        // The search runs in TreeMap key order, so if several types are pinned to 0x01 the
        // alphabetically first one is taken.
        String first = typeIds.entrySet().stream().filter(e -> e.getValue() == 1).map(Map.Entry::getKey).findFirst().orElse(null);
        String map = "";
        // When nothing is pinned to 0x01, or attr already is, the map stays empty and no file is
        // changed.
        if (first != null && !first.equals("attr")) {
            Integer attr = typeIds.get("attr");
            if (attr == null) throw new IllegalStateException("type " + first + " is pinned to 0x01: aapt v1 then needs attr pinned too (declare one <public type=\"attr\">)");
            // The attr type id is written in decimal, e.g. attr at 0x0c gives "1:12"; post parses
            // both numbers as decimal.
            map = "1:" + attr;
            int[] swap = {1, attr};
            for (Path p : publicFiles) {
                String xml = Files.readString(p);
                Matcher m = PUBLIC.matcher(xml);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    Matcher i = ATTR_ID.matcher(m.group());
                    String rep = m.group();
                    if (i.find()) {
                        int t = Integer.parseInt(i.group(1), 16);
                        // The swap works both ways and leaves every other type alone: with 1:3,
                        // anim 0x7f01xxxx becomes 0x7f03xxxx, attr 0x7f03xxxx becomes 0x7f01xxxx,
                        // and 0x02 stays 0x02.
                        int nt = t == swap[0] ? swap[1] : t == swap[1] ? swap[0] : t;
                        // Only the id attribute is replaced, keeping the entry part and the rest
                        // of the tag text unchanged.
                        rep = rep.substring(0, i.start()) + String.format("id=\"0x7f%02x%s\"", nt, i.group(2)) + rep.substring(i.end());
                    }
                    // quoteReplacement keeps any $ or \ in the tag text from being read as group
                    // references.
                    m.appendReplacement(sb, Matcher.quoteReplacement(rep));
                }
                m.appendTail(sb);
                Files.writeString(p, sb.toString());
            }
        }
        Files.createDirectories(mapFile.toAbsolutePath().getParent());
        // The map file is always written, empty when no swap is needed, so post can run in every
        // build.
        Files.writeString(mapFile, map);
        System.out.println("[ResIds] public types " + typeIds + (map.isEmpty() ? ", no swap needed" : ", aapt-side type swap " + map));
    }

    // ---------------------------------------------------------------- post
    static int[] MAP; // MAP[typeId] = new typeId

    static int mapId(int id) {
        // Ids outside package 0x7f (framework ids, and 0 as the null reference) pass through
        // unchanged. With MAP swapping 1 and 3, 0x7f01002a keeps its package and entry bits
        // through the mask and becomes 0x7f03002a.
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        return (id & 0xff00ffff) | (MAP[t] << 16);
    }

    static void post(Path mapFile, Path apk, String[] rFiles) throws IOException {
        String spec = Files.readString(mapFile).trim();
        // An empty map file leaves the apk and the R files untouched.
        if (spec.isEmpty()) { System.out.println("[ResIds] nothing to remap"); return; }
        MAP = new int[256];
        for (int i = 0; i < 256; i++) MAP[i] = i;
        String[] ab = spec.split(":");
        int x = Integer.parseInt(ab[0]), y = Integer.parseInt(ab[1]);
        // MAP starts as the identity and only x and y trade places, so applying it twice gives
        // back the original id.
        MAP[x] = y; MAP[y] = x;

        // Entries are written to a sibling file that replaces the apk only after every entry was
        // copied.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        int xmlCount = 0;
        try (ZipFile zf = new ZipFile(apk.toFile());
             ZipOutputStream zo = new ZipOutputStream(new FileOutputStream(tmp.toFile()))) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                byte[] b = zf.getInputStream(e).readAllBytes();
                String n = e.getName();
                if (n.equals("resources.arsc")) b = arsc(b, x, y);
                else if ((n.equals("AndroidManifest.xml") || (n.startsWith("res/") && n.endsWith(".xml"))) && isBinaryXml(b)) { xml(b); xmlCount++; }
                ZipEntry ne = new ZipEntry(n);
                ne.setMethod(e.getMethod());
                // A STORED entry must carry its size and CRC before putNextEntry; DEFLATED entries
                // are compressed again by the stream, which fills those fields itself.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32(); crc.update(b);
                    ne.setSize(b.length); ne.setCompressedSize(b.length); ne.setCrc(crc.getValue());
                }
                zo.putNextEntry(ne); zo.write(b); zo.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);

        int rCount = 0;
        Pattern hex = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})");
        for (String r : rFiles) {
            Path root = Path.of(r);
            // A root that does not exist is skipped without a message.
            if (!Files.exists(root)) continue;
            List<Path> fs;
            try (Stream<Path> s = Files.walk(root)) { fs = s.filter(p -> p.toString().endsWith("R.java") || p.toString().endsWith("R.txt")).collect(Collectors.toList()); }
            for (Path f : fs) {
                String s = Files.readString(f);
                // Every 0x7f literal with six hex digits after it has its type byte remapped
                // wherever it appears in the file, e.g. 0x7f01002a becomes 0x7f03002a under 1:3.
                Matcher m = hex.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, String.format("0x7f%02x%s", MAP[Integer.parseInt(m.group(1), 16)], m.group(2)));
                m.appendTail(sb);
                Files.writeString(f, sb.toString());
                rCount++;
            }
        }
        System.out.println("[ResIds] swapped type ids 0x" + Integer.toHexString(x) + "<->0x" + Integer.toHexString(y) + " in resources.arsc, " + xmlCount + " binary xml files, " + rCount + " R files");
    }

    static ByteBuffer le(byte[] b) { return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN); }

    static boolean isBinaryXml(byte[] b) {
        // A compiled XML file starts with a chunk of type 0x0003 whose header size is 8.
        return b.length > 8 && le(b).getShort(0) == 0x0003 && le(b).getShort(2) == 8;
    }

    static void value(ByteBuffer bb, int off) { // Res_value at off: size u16, res0 u8, dataType u8, data u32
        // Data types 0x01 (reference), 0x02 (attribute), 0x07 and 0x08 (their dynamic forms) hold
        // resource ids; strings, integers, colours and the rest are left untouched.
        int type = bb.get(off + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) bb.putInt(off + 4, mapId(bb.getInt(off + 4)));
    }

    static byte[] arsc(byte[] b, int x, int y) {
        ByteBuffer bb = le(b);
        // Walking starts after the table header, over the top-level chunks: the global string pool
        // and the packages.
        int off = bb.getShort(2) & 0xffff;
        while (off < b.length) {
            int type = bb.getShort(off) & 0xffff, hs = bb.getShort(off + 2) & 0xffff, size = bb.getInt(off + 4);
            // Only the app package (id 0x7f) is rewritten.
            if (type == 0x0200 && bb.getInt(off + 8) == 0x7f) pkg(bb, off, hs, size, x, y);
            off += size;
        }
        return b;
    }

    static void pkg(ByteBuffer bb, int start, int hs, int size, int x, int y) {
        // 268 is the 8-byte chunk header plus the 4-byte package id plus the 128 UTF-16 characters
        // of the package name.
        int typeStrings = bb.getInt(start + 268);
        // type string pool: swap the offsets of string (x-1) and (y-1)
        int sp = start + typeStrings, count = bb.getInt(sp + 8), spHs = bb.getShort(sp + 2) & 0xffff;
        // Both swapped indices must exist in the type string pool.
        if (Math.max(x, y) > count) throw new IllegalStateException("type string pool too small: " + count);
        // The offset array starts right after the pool header, and type id t names itself with
        // string t-1. Swapping the two offsets keeps each name with its entries once the chunk ids
        // are swapped below.
        int ox = sp + spHs + 4 * (x - 1), oy = sp + spHs + 4 * (y - 1);
        int t = bb.getInt(ox); bb.putInt(ox, bb.getInt(oy)); bb.putInt(oy, t);

        // Inner chunks start after the package header: the two string pools, then typeSpec and
        // type chunks.
        int off = start + hs;
        while (off < start + size) {
            int ct = bb.getShort(off) & 0xffff, chs = bb.getShort(off + 2) & 0xffff, csz = bb.getInt(off + 4);
            if (ct == 0x0202) { // typeSpec
                // Both typeSpec and type chunks keep the type id as one byte at offset 8.
                bb.put(off + 8, (byte) MAP[bb.get(off + 8) & 0xff]);
            } else if (ct == 0x0201) { // type
                bb.put(off + 8, (byte) MAP[bb.get(off + 8) & 0xff]);
                int flags = bb.get(off + 9) & 0xff;
                // Sparse chunks store index/offset pairs, and the loop below reads only a dense
                // offset array.
                if ((flags & 0x01) != 0) throw new IllegalStateException("sparse type chunks not supported");
                int entryCount = bb.getInt(off + 12), entriesStart = bb.getInt(off + 16);
                for (int i = 0; i < entryCount; i++) {
                    // The entry offset array follows the chunk header, which already includes the
                    // config.
                    int eo = bb.getInt(off + chs + 4 * i);
                    // An offset of -1 (0xFFFFFFFF) marks an entry with no value in this
                    // configuration.
                    if (eo == -1) continue;
                    int e = off + entriesStart + eo;
                    int esize = bb.getShort(e) & 0xffff, eflags = bb.getShort(e + 2) & 0xffff;
                    if ((eflags & 0x0001) != 0) { // complex: ResTable_map_entry
                        bb.putInt(e + 8, mapId(bb.getInt(e + 8))); // parent
                        int n = bb.getInt(e + 12);
                        // Map items follow the map entry header (esize bytes), each 12 bytes long:
                        // a 4-byte attribute key, then an 8-byte Res_value.
                        int m = e + esize;
                        for (int k = 0; k < n; k++, m += 12) {
                            bb.putInt(m, mapId(bb.getInt(m))); // key (attr id)
                            value(bb, m + 4);
                        }
                    } else {
                        // A simple entry has its Res_value right after its header.
                        value(bb, e + esize);
                    }
                }
            }
            off += csz;
        }
    }

    static void xml(byte[] b) {
        ByteBuffer bb = le(b);
        // Walking starts after the file header, over every chunk of the document.
        int off = bb.getShort(2) & 0xffff;
        while (off < b.length) {
            int ct = bb.getShort(off) & 0xffff, chs = bb.getShort(off + 2) & 0xffff, csz = bb.getInt(off + 4);
            if (ct == 0x0180) { // resource map
                // The resource map lists an attribute id for each of the first string pool
                // indices, so remapping it keeps attribute names tied to the new ids.
                for (int p = off + chs; p < off + csz; p += 4) bb.putInt(p, mapId(bb.getInt(p)));
            } else if (ct == 0x0102) { // start element
                int ext = off + chs;
                // The attribute extension follows the 16-byte node header. attributeStart is
                // counted from that extension, and each attribute's typed value sits 12 bytes in,
                // after its namespace, name and raw value.
                int attrStart = bb.getShort(ext + 8) & 0xffff, attrSize = bb.getShort(ext + 10) & 0xffff, attrCount = bb.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attrCount; i++) value(bb, ext + attrStart + i * attrSize + 12);
            } else if (ct == 0x0104) { // cdata
                // The CDATA extension is a 4-byte string reference followed by the typed value.
                value(bb, off + chs + 4);
            }
            off += csz;
        }
    }
}
