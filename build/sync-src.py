#!/usr/bin/env python3
"""Mirrors SRC into DST, leaving out the files listed in LIST (paths relative to SRC; '#' starts a comment)."""
import os, shutil, sys
src, dst, listing = sys.argv[1:4]
skip = set()
if os.path.exists(listing):
    for line in open(listing, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            skip.add(line)
want = {}
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel not in skip and f.endswith((".java", ".kt")):
            want[rel] = os.path.join(d, f)
for d, _, files in os.walk(dst):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), dst)
        if rel not in want:
            os.remove(os.path.join(d, f))
for rel, path in want.items():
    out = os.path.join(dst, rel)
    if not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime(path) or os.path.getsize(out) != os.path.getsize(path):
        os.makedirs(os.path.dirname(out), exist_ok=True)
        shutil.copy2(path, out)
