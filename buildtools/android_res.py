#!/usr/bin/env python3
"""Compiles the app's Android resources for the JVM host (Robolectric), with Debian's aapt.

Run by Maven (exec-maven-plugin, generate-sources) after the AARs are copied to target/aars:
1. unpacks each AAR: its classes onto target/classes, its res (aapt2-only forms rewritten) beside it;
2. writes res/values/public.xml from the committed R.java, so the app's resources keep those numbers;
3. runs aapt against the framework-res.apk (plus a tiny package declaring android:lStar);
4. aapt always gives attr the type id 1, while R.java has anim at 1 and attr at 4: the two are
   asked for swapped and then swapped back in the built package and in R.txt;
5. generates each library's R class from its R.txt with the final ids;
6. writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
R_JAVA = os.path.join(ROOT, "src", "main", "java", "com", "hy2", "shandian", "R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.hy2.shandian"
# Framework attributes newer than the API-29 framework-res.apk that library resources name.
NEWER_FRAMEWORK_ATTRS = {"lStar": 0x01010647}


def run(cmd):
    proc = subprocess.run(cmd, capture_output=True, text=True)
    if proc.returncode != 0:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return proc.stdout


def fresh(path):
    shutil.rmtree(path, ignore_errors=True)
    os.makedirs(path)
    return path


# ---------------------------------------------------------------- 1. AARs
def unpack_aars():
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    aar_dir = os.path.join(TARGET, "aars")
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        out = fresh(os.path.join(TARGET, "aar", name[:-4]))
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            aar.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + [
                os.path.join(out, "libs", j) for j in sorted(os.listdir(os.path.join(out, "libs")))
                if j.endswith(".jar")] if os.path.isdir(os.path.join(out, "libs")) else [os.path.join(out, "classes.jar")]:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                        if (entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")) \
                                or entry.endswith("module-info.class"):
                            continue
                        z.extract(entry, classes)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_library_res(res)
        else:
            res = None
        rtxt = os.path.join(out, "R.txt")
        libs.append((package, res, rtxt if os.path.exists(rtxt) else None))
    return libs


def fix_library_res(res):
    """Rewrites the aapt2-only forms that aapt 1 rejects."""
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        # Resources for API 30+ name framework attributes the API-29 framework lacks.
        if re.search(r"-v(3\d)\b", folder):
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            if not name.endswith(".xml"):
                continue
            file = os.path.join(path, name)
            text = open(file, encoding="utf-8").read()
            new = text
            if folder.startswith("values"):
                new = re.sub(r"<id\s+name=", '<item type="id" name=', new)
                new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
                new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r"<macro\b.*?</macro>", "", new, flags=re.S)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(file, "w", encoding="utf-8").write(new)


# ---------------------------------------------------------------- 2. public.xml
def read_r_java():
    ids = {}
    current = None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            current = m.group(1)
            continue
        m = re.match(r"\s*public static int (\w+) = (-?\d+);", line)
        if m and current:
            ids[(current, m.group(1))] = int(m.group(2)) & 0xFFFFFFFF
    return ids


VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool",
              "integer": "integer", "array": "array", "string-array": "array",
              "integer-array": "array", "style": "style", "attr": "attr", "plurals": "plurals",
              "drawable": "drawable"}


def defined_app_resources():
    found = set()
    for folder in sorted(os.listdir(RES)):
        base = folder.split("-")[0]
        for name in sorted(os.listdir(os.path.join(RES, folder))):
            file = os.path.join(RES, folder, name)
            text = open(file, encoding="utf-8", errors="ignore").read() if name.endswith(".xml") else ""
            if base == "values":
                for tag, type_ in VALUE_TAGS.items():
                    for m in re.finditer(r"<%s\s+name=\"([^\"]+)\"" % re.escape(tag), text):
                        if type_ == "attr" and m.group(1).startswith("android:"):
                            continue
                        found.add((type_, m.group(1).replace(".", "_")))
                for m in re.finditer(r'<item\s+[^>]*type="(\w+)"[^>]*name="([^"]+)"|<item\s+[^>]*name="([^"]+)"[^>]*type="(\w+)"', text):
                    type_, item = (m.group(1), m.group(2)) if m.group(1) else (m.group(4), m.group(3))
                    found.add((type_, item))
            else:
                found.add((base, name.split(".")[0]))
            for m in re.finditer(r'"@\+id/([\w.]+)"', text):
                found.add(("id", m.group(1)))
    return found


def swap_type(value):
    """Swaps the type ids 1 and 4 of an app resource id (0x7fTTEEEE)."""
    if (value >> 24) == 0x7F:
        t = (value >> 16) & 0xFF
        if t in (1, 4):
            return (value & 0xFF00FFFF) | ((5 - t) << 16)
    return value


def write_app_res(r_ids):
    out = os.path.join(TARGET, "app-res")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(RES, out)
    defined = defined_app_resources()
    public = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    declared_ids = []
    for (type_, name) in sorted(defined):
        if (type_, name) not in r_ids:
            continue
        value = swap_type(r_ids[(type_, name)])
        xml_name = name
        if type_ == "style":
            xml_name = style_names(name)
        public.append('  <public type="%s" name="%s" id="0x%08x" />' % (type_, xml_name, value))
        if type_ == "id":
            declared_ids.append('  <item type="id" name="%s" />' % name)
    public.append("</resources>")
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    open(os.path.join(out, "values", "public.xml"), "w").write("\n".join(public) + "\n")
    open(os.path.join(out, "values", "public_ids.xml"), "w").write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "\n".join(declared_ids) + "\n</resources>\n")
    return out, defined


_STYLE_NAMES = {}


def style_names(field):
    return _STYLE_NAMES.get(field, field)


def collect_style_names():
    for folder in os.listdir(RES):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(RES, folder)):
            text = open(os.path.join(RES, folder, name), encoding="utf-8").read()
            for m in re.finditer(r'<style\s+name="([^"]+)"', text):
                _STYLE_NAMES[m.group(1).replace(".", "_")] = m.group(1)


# ---------------------------------------------------------------- 3. aapt
def newer_framework_package():
    base = fresh(os.path.join(TARGET, "framework-ext"))
    os.makedirs(os.path.join(base, "res", "values"))
    open(os.path.join(base, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />\n')
    attrs = "".join('  <attr name="%s" format="float" />\n' % n for n in NEWER_FRAMEWORK_ATTRS)
    public = "".join('  <public type="attr" name="%s" id="0x%08x" />\n' % (n, i)
                     for n, i in NEWER_FRAMEWORK_ATTRS.items())
    open(os.path.join(base, "res", "values", "attrs.xml"), "w").write(
        "<resources>\n" + attrs + public + "</resources>\n")
    apk = os.path.join(TARGET, "framework-ext.apk")
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(base, "AndroidManifest.xml"),
         "-S", os.path.join(base, "res"), "-I", FRAMEWORK, "-F", apk])
    return apk


def aapt_package(app_res, libs, ext_apk):
    unswapped = os.path.join(TARGET, "resources-unswapped.ap_")
    gen = fresh(os.path.join(TARGET, "aapt-gen"))
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "-M", MANIFEST, "-S", app_res]
    seen = set()
    for _, res, _ in libs:
        if res and res not in seen:
            seen.add(res)
            cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK, "-I", ext_apk, "-F", unswapped, "-J", gen, "--output-text-symbols", gen]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    run(cmd)
    return unswapped, os.path.join(gen, "R.txt")


# ---------------------------------------------------------------- 4. type-id swap
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)


def u16(buf, off):
    return struct.unpack_from("<H", buf, off)[0]


def u32(buf, off):
    return struct.unpack_from("<I", buf, off)[0]


def swap_u32(buf, off):
    struct.pack_into("<I", buf, off, swap_type(u32(buf, off)))


def fix_value(buf, off):
    if buf[off + 3] in REFERENCE_TYPES:
        swap_u32(buf, off + 4)


def pool_strings(buf, pool):
    header_size, count, flags, start = u16(buf, pool + 2), u32(buf, pool + 8), u32(buf, pool + 16), u32(buf, pool + 20)
    names = []
    for i in range(count):
        off = pool + start + u32(buf, pool + header_size + 4 * i)
        if flags & 0x100:  # UTF-8: char count, byte count, bytes
            off += 2 if buf[off] & 0x80 else 1
            n = buf[off]
            if n & 0x80:
                n = ((n & 0x7F) << 8) | buf[off + 1]
                off += 1
            names.append(bytes(buf[off + 1:off + 1 + n]).decode("utf-8"))
        else:
            n = u16(buf, off)
            names.append(bytes(buf[off + 2:off + 2 + 2 * n]).decode("utf-16-le"))
    return names


def fix_package(buf, pkg):
    header_size, size = u16(buf, pkg + 2), u32(buf, pkg + 4)
    type_pool = pkg + u32(buf, pkg + 8 + 4 + 256)
    names = pool_strings(buf, type_pool)
    if names[0] != "attr" or names[3] != "anim":
        sys.exit("unexpected type order %s: public.xml did not give anim the type id 4" % names[:5])
    index = type_pool + u16(buf, type_pool + 2)
    first, fourth = bytes(buf[index:index + 4]), bytes(buf[index + 12:index + 16])
    buf[index:index + 4], buf[index + 12:index + 16] = fourth, first
    off, end = pkg + header_size, pkg + size
    while off < end:
        chunk_type, chunk_header, chunk_size = u16(buf, off), u16(buf, off + 2), u32(buf, off + 4)
        if chunk_type in (0x0201, 0x0202) and buf[off + 8] in (1, 4):
            buf[off + 8] = 5 - buf[off + 8]
        if chunk_type == 0x0201:
            count, entries = u32(buf, off + 12), u32(buf, off + 16)
            for i in range(count):
                entry_off = u32(buf, off + chunk_header + 4 * i)
                if entry_off == 0xFFFFFFFF:
                    continue
                entry = off + entries + entry_off
                entry_size, flags = u16(buf, entry), u16(buf, entry + 2)
                if flags & 0x0001:  # a bag: parent, count, then (name, value) pairs
                    swap_u32(buf, entry + 8)
                    item = entry + entry_size
                    for _ in range(u32(buf, entry + 12)):
                        swap_u32(buf, item)
                        fix_value(buf, item + 4)
                        item += 12
                else:
                    fix_value(buf, entry + entry_size)
        off += chunk_size


def fix_arsc(data):
    buf = bytearray(data)
    off, end = u16(buf, 2), u32(buf, 4)
    while off < end:
        if u16(buf, off) == 0x0200:
            fix_package(buf, off)
        off += u32(buf, off + 4)
    return bytes(buf)


def fix_xml(data):
    buf = bytearray(data)
    off, end = u16(buf, 2), u32(buf, 4)
    while off < end:
        chunk_type, chunk_header, chunk_size = u16(buf, off), u16(buf, off + 2), u32(buf, off + 4)
        if chunk_type == 0x0180:  # resource map: the attribute ids
            for i in range((chunk_size - chunk_header) // 4):
                swap_u32(buf, off + chunk_header + 4 * i)
        elif chunk_type == 0x0102:  # start tag: typed attribute values
            ext = off + chunk_header
            start, attr_size, count = u16(buf, ext + 8), u16(buf, ext + 10), u16(buf, ext + 12)
            for i in range(count):
                fix_value(buf, ext + start + i * attr_size + 12)
        off += chunk_size
    return bytes(buf)


def swap_package(unswapped, final):
    with zipfile.ZipFile(unswapped) as src, zipfile.ZipFile(final + ".tmp", "w") as dst:
        for info in src.infolist():
            data = src.read(info.filename)
            if info.filename == "resources.arsc":
                data = fix_arsc(data)
            elif info.filename.endswith(".xml") and data[:4] == b"\x03\x00\x08\x00":
                data = fix_xml(data)
            dst.writestr(info, data)
    os.replace(final + ".tmp", final)


def read_rtxt(path, swap=True):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, type_, name, value = parts
        value = value.strip()
        if kind == "int[]":
            nums = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
            symbols[(type_, name)] = ("int[]", [swap_type(v) if swap else v for v in nums])
        else:
            v = int(value, 0)
            symbols[(type_, name)] = ("int", swap_type(v) if swap and type_ != "styleable" else v)
    return symbols


# ---------------------------------------------------------------- 5. library R classes
def write_library_r(libs, final):
    out = fresh(os.path.join(TARGET, "generated-sources", "r"))
    per_package = {}
    for package, _, rtxt in libs:
        if rtxt and package != APP_PACKAGE:
            per_package.setdefault(package, set()).update(read_rtxt(rtxt, swap=False).keys())
    for package, keys in sorted(per_package.items()):
        types = {}
        for (type_, name) in keys:
            if (type_, name) in final:
                types.setdefault(type_, []).append((name, final[(type_, name)]))
        lines = ["package %s;" % package, "", "public final class R {"]
        for type_ in sorted(types):
            lines.append("    public static final class %s {" % type_)
            for name, (kind, value) in sorted(types[type_]):
                if kind == "int[]":
                    lines.append("        public static int[] %s = { %s };" % (
                        name, ", ".join("0x%08x" % v for v in value)))
                else:
                    lines.append("        public static int %s = 0x%08x;" % (name, value))
            lines.append("    }")
        lines.append("}")
        folder = os.path.join(out, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w").write("\n".join(lines) + "\n")


def check_app_ids(r_ids, defined, final):
    wrong = ["%s/%s: R.java 0x%08x, table 0x%08x" % (t, n, r_ids[(t, n)], final[(t, n)][1])
             for (t, n) in sorted(defined) if (t, n) in r_ids and (t, n) in final
             and final[(t, n)][1] != r_ids[(t, n)]]
    if wrong:
        sys.exit("resource ids differ from R.java:\n" + "\n".join(wrong))


def main():
    libs = unpack_aars()
    r_ids = read_r_java()
    collect_style_names()
    app_res, defined = write_app_res(r_ids)
    ext_apk = newer_framework_package()
    unswapped, rtxt = aapt_package(app_res, libs, ext_apk)
    final_apk = os.path.join(TARGET, "resources.ap_")
    swap_package(unswapped, final_apk)
    final = read_rtxt(rtxt)
    check_app_ids(r_ids, defined, final)
    write_library_r(libs, final)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (MANIFEST, final_apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
