#!/bin/bash
# Resource step of the Maven build (exec-maven-plugin, phase generate-sources, run in the project dir,
# after maven-dependency-plugin copied every AAR dependency, all scopes, to target/aars):
#  1. unzip each AAR; its classes.jar (+ libs/*.jar) go into target/classes (compile + test class path)
#  2. rewrite the aapt2-era res syntax that aapt v1 rejects (in copies: app res and library res);
#     in the library copies also the API-31 attribute android:lStar (core >= 1.7), see lstar()
#  3. aapt v1 links app res + all library res against framework-res (API 29)
#     -> target/app.ap_ (resources APK), the app's R.java, target/R.txt (all symbols, final ids)
#  4. an R.java per library package: the symbols listed in its AAR's R.txt, with the final ids
#  5. com/android/tools/test_config.properties tells Robolectric where the APK and manifest are
set -euo pipefail
B=$PWD; T=$B/target; M=$B/src/main/AndroidManifest.xml; S=(); FW=/usr/share/android-framework-res/framework-res.apk
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$M" | head -1)
fix() {
  find "$1" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
}
# core >= 1.7 res uses android:lStar (API 31), which the API-29 framework-res lacks. Library copies only:
# the declare-styleable entry becomes a local float attr "android_lStar". Deleting it would also delete
# R.styleable.ColorStateListItem_android_lStar, which core's ColorStateListInflaterCompat reads on API 31+
# (NoSuchFieldError); so the field keeps its name and gets a valid index of an attr that is never set,
# and the code falls back to app:lStar. android:lStar="..." values (color state lists) are dropped.
lstar() {
  local f; mapfile -t f < <(grep -rl 'android:lStar' "$1" || true)
  [ ${#f[@]} = 0 ] || sed -i -e 's/<attr name="android:lStar"[[:space:]]*\/>/<attr format="float" name="android_lStar"\/>/g' \
    -e 's/[[:space:]]android:lStar="[^"]*"//g' "${f[@]}"
}
rm -rf "$T/aar-r" "$T/app-res"; mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar-r" "$T/test-classes/com/android/tools"
cp -r "$B/src/main/res" "$T/app-res"; fix "$T/app-res"
for aar in "$T"/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && { fix "$d/res"; lstar "$d/res"; S+=(-S "$d/res"); }
  [ -s "$d/R.txt" ] && cat "$d/R.txt" >> "$T/aar-r/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# aapt gets a copy of the manifest without the android: attributes API 29 lacks (Robolectric reads both)
KNOWN=$(aapt d resources "$FW" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p')
DROP=$(grep -o 'android:[A-Za-z0-9_]*=' "$M" | sed 's/android:\(.*\)=/\1/' | sort -u | { grep -vxF "$KNOWN" || true; } | paste -sd'|')
mkdir -p "$T/aapt"; sed -E "s/android:(${DROP:-@})=\"[^\"]*\"//g" "$M" > "$T/aapt/AndroidManifest.xml"
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$T/aapt/AndroidManifest.xml" -S "$T/app-res" "${S[@]}" "${A[@]}" \
  -I "$FW" -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/app.ap_" \
  --extra-packages com.renvolia.templateapp:com.renvolia.framework.mvvvm:androidx.databinding.library
# the app's own fr.alrozo.Manifest (src/main/java) holds the permission constant as the app reads it
find "$T/generated-sources/r" -name Manifest.java -delete
for f in "$T"/aar-r/*; do
  p=${f##*/}; mkdir -p "$T/generated-sources/r/${p//.//}"
  awk -v pkg="$p" 'NR==FNR { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2" "$3]=v; next }
    (($2" "$3) in id) && !seen[$2" "$3]++ { if (!($2 in body)) types[++n]=$2
      body[$2]=body[$2] "    public static final " $1 " " $3 " = " id[$2" "$3] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
      for (i=1; i<=n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]; print "}" }' \
    "$T/R.txt" "$f" > "$T/generated-sources/r/${p//.//}/R.java"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$M" "$T/app.ap_" "$PKG" \
  > "$T/test-classes/com/android/tools/test_config.properties"
