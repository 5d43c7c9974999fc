#!/usr/bin/env bash
# unpack AARs (classes into target/classes, res kept per library), then aapt: R.java and the resource apk
set -euo pipefail
T=target; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools src/main/assets
resdirs=(); pkgs=()
for f in $T/aar/*.aar; do
  d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -o -q "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] || continue
  # aapt (v1) reads <item type="id"> where aapt2 also takes <id>
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
  resdirs+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# the app's own code imports R under these packages too
own=$(grep -rhoE '^import [a-z][a-zA-Z0-9_.]*\.R;' src/main/java | sed -E 's/^import (.*)\.R;/\1/' | sort -u)
pkgs+=($own ran9.dsrmmt7.rbkdyonetjd vip.qqf.system)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=vip.qufenqian.cleaner
P
