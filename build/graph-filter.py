#!/usr/bin/env python3
"""The component graph (ACApplication_HiltComponents, app/di) names every screen and view model of the
app, and the data-binding mapper every binding, so they compile only when all of them do. Until then,
this drops from the build's copies (APP_SRC) of these files the parts that name an app class not in the
build (excluded or missing): its import, its entry in an implements or module list, its inject method,
its view-model case, the statement that builds its binding. src/main/java keeps them whole; each comes
back by itself when its file joins the build.
Usage: graph-filter.py SRC_ROOT APP_SRC"""
import os, re, sys

GRAPH = ["com/bridezo/cloud_phone/common/ACApplication_HiltComponents.java",
         "app/di/ActivityInjectorImpl.java", "app/di/FragmentInjectorImpl.java", "app/di/ProviderSwitch.java",
         "com/bridezo/cloud_phone/DataBinderMapperImpl.java",
         # the MVP screens' component (kept as source): every screen it injects is in the build now, so it passes
         # whole; listed only so that private exclusion lists that still leave out GroupBuyFragment/NewGroupBuyFragment compile
         "com/bridezo/cloud_phone/mine/mvp/component/MineComponent.kt",
         "com/bridezo/cloud_phone/mine/mvp/component/DaggerMineComponent.java",
         # the old device screens' component: injects screens that may still be out
         "com/bridezo/cloud_phone/device/mvp/component/DeviceComponent.kt",
         "com/bridezo/cloud_phone/device/mvp/component/DaggerDeviceComponent.java"]

src_root, app_src = sys.argv[1:3]


def in_build(fq):
    path = os.path.join(app_src, fq.replace(".", "/"))
    return os.path.exists(path + ".java") or os.path.exists(path + ".kt")


def absent_names(text):
    return {fq.rsplit(".", 1)[1] for fq in re.findall(r"^import ([\w.]+);?\s*$", text, re.M)
            if fq.startswith("com.bridezo.cloud_phone.") and not in_build(fq)}


def filter_text(text):
    names = absent_names(text)
    if not names:
        return text
    word = re.compile(r"\b(%s)\b" % "|".join(sorted(names, key=len, reverse=True)))
    lines = text.split("\n")
    out, i = [], 0
    while i < len(lines):
        ln = lines[i]
        code = re.sub(r'"[^"]*"', '""', ln).split("//", 1)[0]
        if not word.search(code):
            out.append(ln); i += 1; continue
        s = code.strip()
        if s.startswith("import "):
            i += 1; continue
        if s.startswith("fun inject("):  # a Kotlin component's inject method (no body)
            i += 1; continue
        if re.search(r"\bvoid inject\w*\(|^private \w+ inject\w*\(", s):  # inject method: drop it with its @Override
            while out and out[-1].strip() in ("@Override", ""):
                out.pop()
            indent = len(ln) - len(ln.lstrip())
            i += 1
            while i < len(lines) and not (lines[i].strip() == "}" and len(lines[i]) - len(lines[i].lstrip()) == indent):
                i += 1
            i += 1; continue
        if s.startswith("return ") and out and out[-1].strip().startswith("case "):  # view-model case
            out.pop(); i += 1; continue
        if s.startswith("return "):  # a binding built for its layout: that layout's tag check then throws
            i += 1; continue
        # an entry of an implements or module list: remove the name with one adjacent comma
        entry = r"\b(?:%s)\b(?:\.\w+)*(?:\.class)?" % word.pattern[3:-3]
        new = re.sub(entry + r"\s*,\s*", "", ln)
        new = re.sub(r",\s*" + entry, "", new)
        new = re.sub(entry, "", new)
        if new.strip() not in ("", ","):
            out.append(new)
        i += 1
    text = "\n".join(out)
    text = re.sub(r"(implements(?:\s*//[^\n]*)*\s*),", r"\1", text)  # list now starts with a comma
    text = re.sub(r"implements(\s*//[^\n]*)*\s*\{", " {", text)  # list now empty
    return text


for rel in GRAPH:
    src = os.path.join(src_root, rel)
    dst = os.path.join(app_src, rel)
    if not os.path.exists(dst):
        continue
    text = open(src, encoding="utf-8").read()
    new = filter_text(text)
    if new != open(dst, encoding="utf-8").read():
        with open(dst, "w", encoding="utf-8") as f:
            f.write(new)
