#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class path) and links the app's resources with
# Debian's aapt2: R classes into target/generated-sources/r, the resource apk that Robolectric reads.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes $T/res-compiled $T/generated-sources/r

unpack() { # aar folder, classes folder
	for aar in "$1"/*.aar; do
		[ -e "$aar" ] || continue
		d=$T/aars/$(basename "$aar" .aar)
		[ -d "$d" ] && continue
		unzip -q -o "$aar" -d "$d"
		[ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*'
		for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
		touch "$d/.test-$(basename "$2")"
	done
}
unpack $T/aar-files $T/classes
# test-only AARs (androidx.test:monitor and the like) go on the test class path alone
for aar in $T/aar-files-test/*.aar; do
	[ -e "$T/aar-files/$(basename "$aar")" ] && continue
	mkdir -p $T/aar-files-test-only && cp -u "$aar" $T/aar-files-test-only/
done
unpack $T/aar-files-test-only $T/test-classes

# resources: each library's res, then the app's res as the overlay that wins
libs=()
for d in $T/aars/*/; do
	n=$(basename "$d")
	[ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
	[ -e "$T/aar-files/$n.aar" ] || continue
	z=$T/res-compiled/lib-$n.zip
	[ -f "$z" ] || aapt2 compile --dir "$d/res" -o "$z"
	libs+=("$z")
done
rm -f $T/res-compiled/app.zip
aapt2 compile --dir src/main/res -o $T/res-compiled/app.zip
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r/*
aapt2 link --auto-add-overlay -o $T/app.ap_ --manifest src/main/AndroidManifest.xml -I $FW "${assets[@]}" \
	--java $T/generated-sources/r --stable-ids src/main/stable-ids.txt \
	--extra-packages androidx.core:androidx.fragment:androidx.lifecycle.viewmodel:androidx.savedstate:com.bumptech.glide:com.github.clans.fab \
	"${libs[@]}" -R $T/res-compiled/app.zip
# the committed R classes of drawerlayout and the music library stay the ones in use
rm -rf $T/generated-sources/r/androidx/drawerlayout $T/generated-sources/r/studio/norvavel/library
