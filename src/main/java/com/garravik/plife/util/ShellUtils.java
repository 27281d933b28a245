/*
 * Runs shell commands in a child sh or su process and collects the exit code and output. Every
 * overload funnels into the String[] form. Overloads without isNeedResultMsg pass true, and List
 * input is copied to an array, with null staying null. The call blocks the current thread until
 * the shell exits.
 */
package com.garravik.plife.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class ShellUtils {

    /**
     * Throwing here also blocks creation through reflection, not just through new.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 调session执行命令
     *
     * @param command 命令
     * @param isRoot  是否需要root权限执行
     * @return 执行结果
     */
    public static CommandResult execCmd(final String command, final boolean isRoot) {
        return execCmd(new String[] {command}, isRoot, true);
    }

    /**
     * 调session执行命令
     *
     * @param commands 命令列表
     * @param isRoot   是否需要root权限执行
     * @return 执行结果
     */
    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRoot) {
        return execCmd(commands == null ? null : commands.toArray(new String[] {}), isRoot, true);
    }

    /**
     * 调session执行命令
     *
     * @param commands 命令数组
     * @param isRoot   是否需要root权限执行
     * @return 执行结果
     */
    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRoot) {
        return execCmd(commands, isRoot, true);
    }

    /**
     * 调session执行命令
     *
     * @param command            命令
     * @param isRoot             是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return 执行结果
     */
    public static CommandResult execCmd(final String command,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * 调session执行命令
     *
     * @param commands           命令列表
     * @param isRoot             是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return 执行结果
     */
    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[] {}), isRoot, isNeedResultMsg);
    }

    /**
     * 调session执行命令
     *
     * @param commands           命令数组
     * @param isRoot             是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return 执行结果
     */
    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        int result = -1;
        // Null or empty input starts no process and returns result -1 with both messages null.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        DataOutputStream os = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        try {
            // su runs the commands with root rights. If it cannot be started, the exception is
            // caught below and result stays -1.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped. Each command is written in the platform default
                // charset (UTF-8 on Android) and ended with a newline so the shell runs it.
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // The trailing exit ends the shell after the last command, so the readers reach end of
            // stream and waitFor returns. The exit status is then that of the last command.
            os.writeBytes("exit\n");
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), "UTF-8")
                );
                errorResult = new BufferedReader(
                        new InputStreamReader(process.getErrorStream(), "UTF-8")
                );
                String s;
                // readLine strips line breaks and the lines are joined with no separator, so
                // output a\nb becomes ab. Stdout is read to its end before stderr is read.
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(s);
                }
                while ((s = errorResult.readLine()) != null) {
                    errorMsg.append(s);
                }
            }
            // Waits only after the output is read: a full pipe would otherwise block the shell.
            result = process.waitFor();
        } catch (Exception e) {
            // On any failure the method still returns: result stays -1, and the messages hold
            // whatever was read so far.
            e.printStackTrace();
        } finally {
            // Streams are closed and the process is destroyed in every case, including after an
            // exception.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(
                result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString()
        );
    }

    /**
     * Result is the shell's exit code, or -1. The messages are null when output was not requested
     * or no process ran.
     */
    public static class CommandResult {

        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
