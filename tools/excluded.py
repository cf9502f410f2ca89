#!/usr/bin/env python3
"""Finds which first-commit files do not compile yet, and why.

Compiles src/main/java with stubs/ and the generated R classes, drops every file javac reports,
and repeats until the rest compiles. Writes the pom's exclude list and README's table of reasons.
Run `mvn -B -q generate-sources` first (it unpacks the libraries and writes R).
Usage: tools/excluded.py
"""
import os
import re
import subprocess
import sys
import tempfile

LIBRARY = re.compile(r'^([a-z]\.[a-z](\.[a-z_0-9]+)*|com\.(chad|facebook|sankuai|luck|youth|amap|netease|github|scwang|king|'
                     r'tencent|bumptech|rxjava|uber|jzvd|qdx)|cn\.jzvd|top\.zibin|io\.reactivex|org\.greenrobot|okhttp3|retrofit2)\b')


def main():
    os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
    out = tempfile.mkdtemp()
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + out + '/cp'], check=True)
    cp = open(out + '/cp').read().strip() + ':target/classes'
    sources = subprocess.run('find src/main/java stubs target/generated-sources/r -name "*.java" 2>/dev/null',
                             shell=True, capture_output=True, text=True).stdout.split()
    declared = {os.path.basename(f)[:-5]: f for f in sources}
    excluded = {}
    while True:
        files = [f for f in sources if f not in excluded]
        with open(os.path.join(out, 'files'), 'w') as f:
            f.write('\n'.join(files))
        r = subprocess.run(['javac', '-J-Xmx6g', '-nowarn', '-Xmaxerrs', '1000000', '-proc:none', '-encoding', 'UTF-8',
                            '-d', out, '-cp', cp, '@' + os.path.join(out, 'files')], capture_output=True, text=True)
        bad = {}
        current = None
        for line in r.stderr.splitlines():
            m = re.match(r'^(\S+\.java):\d+: error: (.*)$', line)
            if m:
                current = bad.setdefault(m.group(1), set())
                pkg = re.match(r'package (\S+) does not exist', m.group(2))
                if pkg:
                    current.add(pkg.group(1))
                continue
            m = re.match(r'^\s+symbol:\s+(?:class|variable|method|interface) (\w+)', line)
            if m and current is not None:
                current.add(m.group(1))
        if not bad:
            break
        outside = [b for b in bad if not b.startswith('src/main/java')]
        if outside:
            sys.exit(r.stderr[:5000])
        for b, missing in bad.items():
            excluded[b] = missing
    rows = []
    for f in sorted(excluded):
        missing = excluded[f]
        libs = sorted(m for m in missing if LIBRARY.match(m))
        uses = sorted(m for m in missing if m in declared and declared[m] in excluded)
        own = sorted(m for m in missing if m not in libs and m not in uses)
        why = []
        if libs:
            why.append('library not yet mapped: ' + ', '.join(libs[:4]))
        if own:
            why.append('missing project type: ' + ', '.join(own[:4]))
        if uses:
            why.append('uses files left out: ' + ', '.join(uses[:4]))
        rows.append((f[len('src/main/java/'):], '; '.join(why) or 'errors in its own code'))
    pom = open('pom.xml').read()
    lines = ''.join(f'            <exclude>{f}</exclude>\n' for f, _ in rows)
    pom = re.sub(r'(<excludes>\n(?:\s*<!--.*-->\n)?)(?:\s*<exclude>.*</exclude>\n)*', lambda m: m.group(1) + lines, pom)
    open('pom.xml', 'w').write(pom)
    readme = open('README.md').read()
    table = '| file | reason |\n|---|---|\n' + ''.join(f'| {f} | {w} |\n' for f, w in rows)
    readme = re.sub(r'(<!-- excluded -->\n).*?(<!-- /excluded -->)', lambda m: m.group(1) + table + m.group(2), readme,
                    flags=re.S)
    open('README.md', 'w').write(readme)
    print(len(rows), 'files left out')


if __name__ == '__main__':
    main()
