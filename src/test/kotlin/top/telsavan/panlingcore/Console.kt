package top.telsavan.panlingcore

import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.jupiter.api.Assertions.fail

/**
 * 一次替代服务器的运行：在 dir 中启动，写入控制台行，等待输出
 */
class Console(dir: File, main: String = "org.bukkit.StandInServer") : AutoCloseable {

    /**
     * Uses the test's own java binary and classpath, so the child can load the plugin, the stubs
     * and Probe; stderr is merged into the same queue.
     */
    private val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "-cp", System.getProperty("java.class.path"), main)
        .directory(dir).redirectErrorStream(true).start()

    private val input = process.outputStream.bufferedWriter()

    private val output = LinkedBlockingQueue<String>()

    init {
        // runCatching swallows the read error raised once the process is destroyed mid-read.
        thread(isDaemon = true) { runCatching { process.inputStream.bufferedReader().forEachLine { output.add(it) } } }
    }

    fun send(vararg lines: String) {
        lines.forEach { input.write(it + "\n") }
        input.flush()
    }

    /** 直到含 text 的一行为止读到的所有行 */
    fun await(text: String, seconds: Long = 150): List<String> {
        val deadline = System.currentTimeMillis() + seconds * 1000
        val seen = mutableListOf<String>()
        // Stops once the newest line contains text, and that line stays last in the result. A
        // timed-out poll gives null and fails the test, listing every line seen so far.
        while (seen.lastOrNull()?.contains(text) != true) {
            seen += output.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: fail("没有等到 '$text', 只有 $seen")
        }
        return seen
    }

    /** 先执行 lines，再读到它们之后的标记为止 */
    fun run(vararg lines: String): String {
        send(*lines, "mark")
        return await("Unknown command: mark").joinToString("\n")
    }

    /** 关服并等待结束 */
    fun stop(): String {
        send("stop")
        return await("[CONSOLE] stopped").joinToString("\n").also { process.waitFor(30, TimeUnit.SECONDS) }
    }

    override fun close() {
        process.destroy()
        process.waitFor(30, TimeUnit.SECONDS)
    }
}
