#!/usr/bin/env bash
# Run by the pom before compiling: unpacks the AARs that Maven copied to target/aar (main) and
# target/aar-test (test only), puts their classes in target/classes and target/aar-test-classes
# (on the test class path), and makes R and the resources apk that Robolectric reads with
# Debian's aapt.
set -e
t=$PWD/target
for f in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  d=${f%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "$f")
done
mkdir -p "$t/classes" "$t/aar-test-classes" "$t/generated-sources/r"
(cd "$t/classes" && for d in "$t"/aar/*/; do jar xf "$d/classes.jar"; done)
(cd "$t/aar-test-classes" && for d in "$t"/aar-test/*/; do jar xf "$d/classes.jar"; done)
res=() packages=()
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
