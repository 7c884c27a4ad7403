// Replacement for TabooLib's newFile.
package top.telsavan.panlingcore.taboolib.common.io

import java.io.File

/**
 * 目标文件，父目录总会建好；create 时创建缺少的文件（folder 时为目录）
 */
fun newFile(file: File, path: String, create: Boolean = true, folder: Boolean = false): File {
    val target = File(file, path)
    target.parentFile.mkdirs()
    if (create && !target.exists()) {
        if (folder) target.mkdirs() else target.createNewFile()
    }
    return target
}
