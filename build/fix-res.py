#!/usr/bin/env python3
"""Rewrites an AAR's res/ folder into a form Debian's aapt2 (2.19) accepts when linked against the API 29 framework.
Usage: fix-res.py SRC_RES DST_RES MAX_API RENAME_ATTRS
RENAME_ATTRS: comma list NAME[:format]; android:NAME in styleables becomes the app attr android_NAME."""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
APP = "http://schemas.android.com/apk/res-auto"
ET.register_namespace("android", ANDROID)
ET.register_namespace("app", APP)
ET.register_namespace("tools", "http://schemas.android.com/tools")
ET.register_namespace("aapt", "http://schemas.android.com/aapt")

src, dst, max_api = sys.argv[1], sys.argv[2], int(sys.argv[3])
renamed = [a.split(":")[0] for a in (sys.argv[4] if len(sys.argv) > 4 else "").split(",") if a]
referenced_ids = set()
macros = {}

def api_of(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0

def fix_values(root):
    for el in list(root):
        if el.tag == "macro":
            macros[el.get("name")] = (el.text or "").strip()
    for el in list(root):
        tag = el.tag
        if tag in ("macro", "overlayable", "staging-public-group", "staging-public-group-final", "public", "public-group"):
            root.remove(el); continue
        if tag == "id":
            el.tag = "item"; el.set("type", "id"); el.text = None
        elif tag == "dimen" and (el.text or "").strip().endswith("%"):
            el.tag = "item"; el.set("type", "dimen"); el.set("format", "fraction")
        elif tag == "declare-styleable":
            seen = set()
            for attr in list(el):
                name = attr.get("name", "")
                if name in seen:
                    el.remove(attr); continue
                seen.add(name)
                if name.startswith("android:"):
                    bare = name[len("android:"):]
                    for k in list(attr.attrib):
                        if k != "name":
                            del attr.attrib[k]
                    for c in list(attr):
                        attr.remove(c)
                    if bare in renamed:
                        attr.set("name", "android_" + bare)
        elif tag == "style":
            for item in list(el):
                if item.get("name", "").replace("android:", "") in renamed and item.get("name", "").startswith("android:"):
                    el.remove(item)
    return root

def subst_macros(text):
    for _ in range(5):
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text

def main():
    if os.path.exists(dst):
        shutil.rmtree(dst)
    folders = sorted(os.listdir(src))
    # first pass: macros
    for folder in folders:
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(src, folder)):
                try:
                    r = ET.parse(os.path.join(src, folder, f)).getroot()
                except ET.ParseError:
                    continue
                for el in r:
                    if el.tag == "macro":
                        macros[el.get("name")] = (el.text or "").strip()
    for folder in folders:
        if api_of(folder) > max_api:
            continue
        sdir = os.path.join(src, folder)
        if not os.path.isdir(sdir):
            continue
        ddir = os.path.join(dst, folder)
        os.makedirs(ddir, exist_ok=True)
        for f in os.listdir(sdir):
            sp, dp = os.path.join(sdir, f), os.path.join(ddir, f)
            if not f.endswith(".xml"):
                shutil.copy(sp, dp); continue
            with open(sp, encoding="utf-8") as fh:
                text = fh.read()
            text = subst_macros(text)
            for m in re.finditer(r'"@id/([\w.]+)"|>@id/([\w.]+)<', text):
                referenced_ids.add(m.group(1) or m.group(2))
            root = ET.fromstring(text)
            if folder.startswith("values"):
                fix_values(root)
            else:
                for el in root.iter():
                    for a in renamed:
                        key = "{%s}%s" % (ANDROID, a)
                        if key in el.attrib:
                            v = el.attrib.pop(key)
                            if folder.startswith("color"):
                                el.set("{%s}%s" % (APP, a), v)
            ET.ElementTree(root).write(dp, encoding="utf-8", xml_declaration=True)
    if referenced_ids:
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "zz_referenced_ids.xml"), "w") as fh:
            fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for i in sorted(referenced_ids):
                fh.write('  <item type="id" name="%s"/>\n' % i)
            fh.write("</resources>\n")

main()
