#!/usr/bin/env python3
"""Copies res dirs to OUT/NN/ in the given order; in each later dir an <attr> that an earlier dir
already defined (with a format or enum/flag values) becomes a bare reference inside declare-styleable,
or is dropped at top level: aapt 1 rejects a second definition (support 28 and androidx share attrs).
usage: dedup-attrs.py OUT RESDIR...   prints the new dirs, one a line"""
import os, shutil, sys
import xml.etree.ElementTree as ET

out, dirs = sys.argv[1], sys.argv[2:]
shutil.rmtree(out, ignore_errors=True)
seen, reduced = set(), 0

def defines(a):
    return a.get('format') is not None or len(a) > 0

for n, d in enumerate(dirs):
    dst = os.path.join(out, '%02d' % n)
    shutil.copytree(d, dst)
    mine = set()
    for sub in sorted(os.listdir(dst)):
        if not sub.startswith('values'):
            continue
        for f in sorted(os.listdir(os.path.join(dst, sub))):
            p = os.path.join(dst, sub, f)
            if not f.endswith('.xml'):
                continue
            tree = ET.parse(p)
            root, changed = tree.getroot(), False
            for a in list(root.findall('attr')):
                name = a.get('name')
                if name in seen and defines(a):
                    root.remove(a); changed = True; reduced += 1
                elif defines(a):
                    mine.add(name)
            for s in root.findall('declare-styleable'):
                for a in s.findall('attr'):
                    name = a.get('name')
                    if name.startswith('android:') or not defines(a):
                        continue
                    if name in seen:
                        for k in list(a.attrib):
                            if k != 'name':
                                del a.attrib[k]
                        for c in list(a):
                            a.remove(c)
                        changed = True; reduced += 1
                    else:
                        mine.add(name)
            if changed:
                tree.write(p, encoding='utf-8', xml_declaration=True)
    seen |= mine
    print(dst)
sys.stderr.write('dedup-attrs: %d duplicate attr definitions reduced\n' % reduced)
