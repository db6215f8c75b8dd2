#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that it copied (their classes into the class
# path, test-only ones into the test classes) and makes R and the resource APK with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x
mkdir -p $t/aar-x $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  case $aar in
    */test/*) [ -e $t/aar/main/$name.aar ] && continue; out=$t/test-classes ;;
    *) out=$t/classes ;;
  esac
  x=$t/aar-x/$name
  unzip -qo "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d $out
  done
  [ $out = $t/classes ] || continue
  [ -d "$x/res" ] && res+=(-S "$x/res")
  [ -s "$x/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
