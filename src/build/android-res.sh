#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to target/aar/.
#  1. unzips each AAR; puts its classes.jar (and libs/*.jar) into target/classes, so kotlinc, javac and
#     surefire all see them (Maven puts no AAR on a class path);
#  2. runs Debian's aapt (v1) once over the app's res and all AARs' res: R.java for the app and for every
#     library package, and target/app.ap_ (compiled resources + manifest) that Robolectric loads.
# Needs: apt-get install aapt android-framework-res unzip
set -eu
T=target
FW=/usr/share/android-framework-res/framework-res.apk      # Android 10 (API 29) framework resources
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)

# nothing to do when the outputs are newer than the app's res, manifest and pom
[ -f $T/app.ap_ ] && [ -z "$(find src/main/res src/main/aapt-ext src/main/AndroidManifest.xml pom.xml -newer $T/app.ap_)" ] && exit 0
command -v aapt >/dev/null && [ -f $FW ] || { echo "missing: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p $T/classes
for a in $T/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
done

# AAPT2-only syntax in the AARs' res, rewritten for aapt v1 (in our unpacked copies): <id name=.../>,
# <macro> (material >= 1.7), <dimen>30%</dimen>, format= on android: attrs in declare-styleable
# (constraintlayout 2.1), @id/x used before the @+id/x that declares it
V=$(ls -d $T/aar/*/res/values* | sed 's|$|/*.xml|')
sed -n 's|^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\([<"]\\)#\2\\1#g|p' $V > $T/macros.sed
sed -i -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' -e '/^ *<macro name=/d' \
  -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|' \
  -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
  -e 's|<attr name="\(android:[A-Za-z]*\)" format="[^"]*"|<attr name="\1"|g' $V
grep -rl '@macro/' $T/aar/*/res | xargs -r sed -i -f $T/macros.sed
grep -rl '"@id/' $T/aar/*/res | xargs -r sed -i 's|"@id/|"@+id/|g'

# framework resources newer than API 29 that the AARs' res use (android:lStar, @android:color/system_*),
# with their real public ids, in a tiny extra "android" package given to aapt as a second -I
aapt package -f -x -M src/main/aapt-ext/AndroidManifest.xml -S src/main/aapt-ext/res -F $T/android-ext.apk

RES="" PKGS="io.renbeza.ui.common io.renbeza.ui.transaction io.renbeza.sdk io.renbeza.ui.main io.renbeza.ui.intro io.renbeza.ui.config io.renbeza.ui.languages com.pelvinex com.sylatix.sonic"  # the app's own modules' R
for d in $T/aar/*/; do
  if [ -d "$d"res ]; then RES="$RES -S ${d}res"; fi
  if [ -d "$d"res ] || [ -s "$d"R.txt ]; then
    PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n1)"
  fi
done

R=$T/generated-sources/r
rm -rf $R $T/app.ap_; mkdir -p $R
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I $FW -I $T/android-ext.apk -J $R -F $T/app.ap_ 2>&1 | grep -v '01010647\|entry count inconsistent' || true
APPR=$R/$(echo $APP | tr . /)/R.java
[ -f $APPR ] && [ -f $T/app.ap_ ] || { echo "aapt failed" >&2; exit 1; }
# drop aapt's javadoc (R.java 2.6 MB -> 0.6 MB), then give every library package the same R
# (what aapt --extra-packages would write, but 10x faster)
sed -i '/^ *\/\*\*/,/\*\//d' $APPR
for p in $(echo $PKGS | tr ' ' '\n' | sort -u | grep -vx "$APP"); do
  mkdir -p $R/$(echo $p | tr . /)
  sed "s/^package $APP;/package $p;/" $APPR > $R/$(echo $p | tr . /)/R.java
done
