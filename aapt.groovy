// 由 gmavenplus 在 generate-sources 阶段运行：
// 解开每个 AAR，把它的 classes.jar 放进 classpath；用 aapt 生成 R 与资源包；写 Robolectric 的配置。
import groovy.io.FileType
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def gen = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def resDirs = [new File(base, 'src/main/res')]
def packages = project.properties['app.r.packages'].split(':') as List

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}")
    if (!dir.exists()) {
        ant.unzip(src: a.file, dest: dir)
        // aapt v1 不认的三种写法，解开后改写
        def res = new File(dir, 'res')
        if (res.exists()) res.eachFileRecurse(FileType.FILES) { f ->
            if (!f.name.endsWith('.xml')) return
            def text = f.getText('UTF-8')
            def fixed = text
            if (f.parentFile.name.startsWith('values')) {
                fixed = fixed.replaceAll(/<id\s+name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
                fixed = fixed.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:)/, '<attr $1')
                fixed = fixed.replaceAll(/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/, '$1')
            } else if (f.parentFile.name.startsWith('layout')) {
                fixed = fixed.replace('"@id/', '"@+id/')
            }
            if (fixed != text) f.write(fixed, 'UTF-8')
        }
    }
    a.file = new File(dir, 'classes.jar')
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    def rTxt = new File(dir, 'R.txt')
    if ((res.exists() && res.list().length > 0) || (rTxt.exists() && rTxt.length() > 0)) {
        if (res.exists()) resDirs << res
        packages << new groovy.xml.XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
    }
}

gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--no-crunch', '--auto-add-overlay',
           '-M', manifest.path, '-I', project.properties['framework.res'],
           '-J', gen.path, '-F', apk.path, '--extra-packages', packages.unique().join(':')]
resDirs.each { cmd += ['-S', it.path] }
def aapt = cmd.execute()
aapt.waitForProcessOutput(System.out, System.err)
if (aapt.exitValue() != 0) throw new IllegalStateException('aapt failed')

project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\n" +
        "android_resource_apk=${apk.path}\n" +
        "android_custom_package=${project.properties['app.package']}\n"
