#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, makes R and the resource apk with Debian's aapt2
# (aapt v1 insists on attr as type 0x01, while the ids the code pins put anim there),
# writes Robolectric's test_config.properties, and copies src/main/java less the files listed in
# build/excluded-sources.txt (first-commit files not yet in the build) to target/app-src.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}" "${FRAMEWORK:?}" "${MAX_API:=29}" "${RENAME_ATTRS:=}"
# class files of an earlier build would let a file compile against classes whose sources are now out
rm -rf "$TARGET/classes" "$TARGET/kotlin-classes" "$TARGET/test-classes"
X="$TARGET/aar-x"; mkdir -p "$X" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r"
res_dirs=(); packages=()
unpack() { # $1 = aar, $2 = classes dir
  local aar="$1" out="$2" name; name=$(basename "$aar" .aar); local d="$X/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      python3 "$BASEDIR/build/fix-res.py" "$d/res" "$d/res-fixed" "$MAX_API" "$RENAME_ATTRS"
      aapt2 compile --dir "$d/res-fixed" -o "$d/res.flat.zip"
    fi
    touch "$d/.done"
  fi
  [ -f "$d/classes.jar" ] && (cd "$out" && unzip -q -o "$d/classes.jar" -x 'META-INF/*')
  # Kotlin finds an AAR's top-level functions (viewModelScope, bundleOf ...) through its module file
  [ -f "$d/classes.jar" ] && (cd "$out" && unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true)
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && unzip -q -o "$j" -x 'META-INF/*'); done
  if [ -f "$d/res.flat.zip" ]; then
    res_dirs+=(-R "$d/res.flat.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$TARGET"/aars/main/*.aar; do unpack "$a" "$TARGET/classes"; done
for a in "$TARGET"/aars/test/*.aar; do
  [ -f "$TARGET/aars/main/$(basename "$a")" ] || unpack "$a" "$TARGET/test-classes"
done
python3 "$BASEDIR/build/jetify.py" "$TARGET/classes/com/scwang/smart"  # SmartRefreshLayout 2.x: support -> AndroidX
# the renamed framework attrs, declared once at the lowest priority
G="$TARGET/res-generated"; mkdir -p "$G/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  IFS=',' read -ra RA <<< "$RENAME_ATTRS"
  for a in "${RA[@]}"; do n=${a%%:*}; f=${a#*:}; [ "$f" = "$a" ] && f=float; echo "<attr name=\"android_$n\" format=\"$f\"/>"; done
  echo '</resources>'; } > "$G/values/renamed_attrs.xml"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v "^$APP_PACKAGE\$" | paste -sd: -)
assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
rm -rf "$TARGET/generated-sources/r" "$TARGET/res-flat"; mkdir -p "$TARGET/generated-sources/r" "$TARGET/res-flat"
aapt2 compile --dir "$G" -o "$TARGET/res-flat/generated.zip"
aapt2 compile --dir "$BASEDIR/src/main/res" -o "$TARGET/res-flat/app.zip"
# the app's own resources come last: they overlay the libraries'
aapt2 link -o "$TARGET/app-res.apk" -I "$FRAMEWORK" --manifest "$BASEDIR/src/main/AndroidManifest.xml" \
  --auto-add-overlay --java "$TARGET/generated-sources/r" --extra-packages "$extra" "${assets[@]}" \
  -R "$TARGET/res-flat/generated.zip" "${res_dirs[@]}" -R "$TARGET/res-flat/app.zip"
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/app-res.apk
android_custom_package=$APP_PACKAGE
PROPS
python3 "$BASEDIR/build/sync-src.py" "$BASEDIR/src/main/java" "$TARGET/app-src" "${EXCLUDED_LIST:-$BASEDIR/build/excluded-sources.txt}"
python3 "$BASEDIR/build/graph-filter.py" "$BASEDIR/src/main/java" "$TARGET/app-src"
