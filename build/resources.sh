#!/usr/bin/env bash
# Android side of the build, run by Maven in generate-sources (see pom.xml):
#  1. each unpacked AAR's classes.jar goes onto the class paths (target/classes; test-only AARs
#     onto the test class path in target/test-config),
#  2. Debian's aapt makes the R classes from src/main/res and every AAR's res/, and the resource
#     APK that Robolectric loads, named in com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
TEST_AARS="androidx.test.monitor androidx.test.espresso.espresso-idling-resource"
mkdir -p $T/aars $T/classes $T/test-config/com/android/tools $T/app-src

for f in $T/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  if [ ! -f $T/aars/$name/.stamp ] || [ "$f" -nt $T/aars/$name/.stamp ]; then
    rm -rf $T/aars/$name && unzip -qo "$f" -d $T/aars/$name && touch $T/aars/$name/.stamp
  fi
done

res_args=()
packages=()
for aar in $T/aars/*/; do
  name=$(basename "$aar")
  dest=$T/classes
  [[ " $TEST_AARS " == *" $name "* ]] && dest=$T/test-config
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  [[ "$dest" == "$T/test-config" ]] && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    # What Debian's (Android 10) aapt can't read in these AARs, written the way it reads.
    find "$aar"res -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="(android:translation[XYZ])"|<attr name="\1"|g' \
      -e 's|="@id/|="@+id/|g'
    find "$aar"res -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's|<dimen name="([^"]*)">(-?[0-9.]+)</dimen>|<item type="dimen" format="float" name="\1">\2</item>|g'
    res_args+=(-S "$aar"res)
  fi
done

own_packages=(com.jalnolor com.jalnolor.m.library com.jalnolor.m.null_staging com.lyft.sdk zendesk.messaging
  com.dorderia com.appsflyer zendesk.ui.android com.facebook.share)
extra=$(printf '%s\n' "${own_packages[@]}" "${packages[@]}" | grep -vx com.jalnolor.m | sort -u | paste -sd: -)

# This aapt has no navigation resource type: the graphs go in as xml, and R.navigation is added
# below with the same ids.
rm -rf $T/nav-res && mkdir -p $T/nav-res/xml && cp src/main/res/navigation/*.xml $T/nav-res/xml/
rm -rf $T/res-main && mkdir -p $T/res-main && cp -r src/main/res/. $T/res-main/ && rm -rf $T/res-main/navigation

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S $T/res-main -S $T/nav-res "${res_args[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J $T/app-src --extra-packages "$extra" \
  -F $T/resources.ap_

python3 - $T/app-src src/main/res/navigation <<'PY'
import os, re, sys
names = [f[:-4] for f in os.listdir(sys.argv[2]) if f.endswith('.xml')]
for root, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    path = os.path.join(root, 'R.java')
    text = open(path).read()
    xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S).group(1)
    fields = ''.join('        public static final int %s=%s;\n' % (n, re.search(r'int %s=(0x[0-9a-f]+);' % n, xml).group(1))
                     for n in names)
    text = text.replace('public static final class xml {', 'public static final class navigation {\n%s    }\n    public static final class xml {' % fields, 1)
    open(path, 'w').write(text)
PY

cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.jalnolor.m
PROPS
