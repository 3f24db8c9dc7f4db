#!/usr/bin/env python3
"""Prepares the Android build for plain Maven: run it before `mvn`, from the project's root.

1. Downloads every dependency that pom.xml lists (flat, no transitives) into the local Maven repository:
   first their POMs, to learn which are AARs, then the artifacts themselves.
2. Writes each AAR's classes.jar beside it as artifactId-version.jar (and libs/NAME.jar as the classifier
   jar artifactId-version-NAME.jar), so Maven can put the AAR on a class path.
3. Runs Debian's aapt over the app's manifest and res/ and every library's res/, writing the R classes to
   build/gen and the resource package Robolectric loads to build/res.ap_.
4. Writes Robolectric's test_config.properties under build/test-config.

Set M2_REPO to use a local repository other than ~/.m2/repository.
"""
import os, re, shutil, subprocess, sys, xml.etree.ElementTree as ET, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.join(ROOT, 'build')
REPO = os.environ.get('M2_REPO') or os.path.expanduser('~/.m2/repository')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.ralbedex.playerpro'
# coil.base's R is the first commit's own src/main/java/coil/base/R.java.
OWN_R = {APP_PACKAGE, 'coil.base'}
NS = {'m': 'http://maven.apache.org/POM/4.0.0'}


def dependencies():
    pom = ET.parse(os.path.join(ROOT, 'pom.xml')).getroot()
    props = {p.tag.split('}')[1]: p.text for p in pom.find('m:properties', NS)}
    managed = {(d.findtext('m:groupId', namespaces=NS), d.findtext('m:artifactId', namespaces=NS)):
               d.findtext('m:version', namespaces=NS)
               for d in pom.findall('m:dependencyManagement/m:dependencies/m:dependency', NS)}
    out = []
    for d in pom.findall('m:dependencies/m:dependency', NS):
        g, a = d.findtext('m:groupId', namespaces=NS), d.findtext('m:artifactId', namespaces=NS)
        v = d.findtext('m:version', namespaces=NS) or managed[(g, a)]
        v = re.sub(r'\$\{([^}]+)\}', lambda m: props[m.group(1)], v)
        out.append((g, a, v, d.findtext('m:classifier', namespaces=NS)))
    return out


def path(g, a, v, ext, classifier=None):
    name = f'{a}-{v}' + (f'-{classifier}' if classifier else '') + '.' + ext
    return os.path.join(REPO, *g.split('.'), a, v, name)


def resolve(deps, typed):
    """Downloads (g, a, v, type) artifacts in one Maven call over a generated POM."""
    lines = []
    for g, a, v, t in deps:
        lines.append(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                     f'<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                     f'</exclusion></exclusions></dependency>')
    folder = os.path.join(BUILD, 'resolve-' + typed)
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>local</groupId><artifactId>resolve</artifactId><version>1</version><dependencies>'
                + '\n'.join(lines) + '</dependencies></project>\n')
    cmd = ['mvn', '-B', '-q', '-f', os.path.join(folder, 'pom.xml'),
           'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve']
    if os.environ.get('M2_REPO'):
        cmd.append('-Dmaven.repo.local=' + REPO)
    subprocess.run(cmd, check=True)


def packaging(g, a, v):
    pom = ET.parse(path(g, a, v, 'pom')).getroot()
    return pom.findtext('m:packaging', default='jar', namespaces=NS)


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(src)


def transform(res_dir):
    """Rewrites what Debian's aapt cannot read in a library's values files."""
    for folder, _, files in os.walk(res_dir):
        if not os.path.basename(folder).startswith('values'):
            continue
        for name in files:
            file = os.path.join(folder, name)
            text = open(file, encoding='utf-8').read()
            new = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
            new = re.sub(r'<id name=("[^"]*")>([^<]*)</id>', r'<item type="id" name=\1>\2</item>', new)
            new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
            new = re.sub(r'<attr name="android:lStar"\s*/>', '', new)
            if new != text:
                open(file, 'w', encoding='utf-8').write(new)


def main():
    deps = dependencies()
    plain = [(g, a, v) for g, a, v, c in deps if not c]
    if any(not os.path.exists(path(g, a, v, 'pom')) for g, a, v in plain):
        resolve([(g, a, v, 'pom') for g, a, v in plain], 'poms')
    kinds = {(g, a, v): 'aar' if packaging(g, a, v) == 'aar' else 'jar' for g, a, v in plain}
    missing = [(g, a, v, t) for (g, a, v), t in kinds.items() if not os.path.exists(path(g, a, v, t))]
    if missing:
        resolve(missing, 'artifacts')

    res_dirs, packages = [], []
    aar_root = os.path.join(BUILD, 'aar')
    for (g, a, v), kind in kinds.items():
        if kind != 'aar':
            continue
        aar = path(g, a, v, 'aar')
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            jar = path(g, a, v, 'jar')
            if 'classes.jar' in names and newer(aar, jar):
                with z.open('classes.jar') as src, open(jar, 'wb') as dst:
                    shutil.copyfileobj(src, dst)
            for name in names:
                if name.startswith('libs/') and name.endswith('.jar'):
                    extra = path(g, a, v, 'jar', os.path.basename(name)[:-4])
                    if newer(aar, extra):
                        with z.open(name) as src, open(extra, 'wb') as dst:
                            shutil.copyfileobj(src, dst)
            package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if res:
                target = os.path.join(aar_root, f'{g}-{a}')
                shutil.rmtree(target, ignore_errors=True)
                for name in res:
                    z.extract(name, target)
                transform(os.path.join(target, 'res'))
                res_dirs.append(os.path.join(target, 'res'))
            has_r = 'R.txt' in names and z.read('R.txt').strip()
            if (res or has_r) and package not in OWN_R and package not in packages:
                packages.append(package)

    gen = os.path.join(BUILD, 'gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(BUILD, 'res.ap_')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '-M', manifest, '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['--auto-add-overlay', '--non-constant-id', '--extra-packages', ':'.join(packages),
            '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)

    config = os.path.join(BUILD, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                f'android_custom_package={APP_PACKAGE}\n')
    print(f'prepared: {len(deps)} dependencies, {len(res_dirs)} resource folders, {len(packages)} R packages')


if __name__ == '__main__':
    sys.exit(main())
