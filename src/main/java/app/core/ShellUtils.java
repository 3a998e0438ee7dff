/*
 * Runs shell input by starting a process with Runtime.exec, writing command text to its stdin,
 * appending a decoded trailer, and waiting for the process to exit. execAsync sends one command
 * and hands stdout and stderr to StreamDrainer threads. execCommand and execAndCapture send an
 * array of commands, starting the process with one of two decoded launch strings chosen by
 * isRooted, and can read both streams back into a CommandResult. Each method closes its streams
 * and destroys the process in finally, and reports failures only by printing stack traces.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {

    public static void execAsync(String command) {
        DataOutputStream dataOutputStream = null;
        Process process = null;
        try {
            // A null or empty command returns before any process is started, so nothing runs.
            if (TextUtils.isEmpty(command)) {
                return;
            }
            process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            dataOutputStream = new DataOutputStream(process.getOutputStream());
            // getBytes uses the platform default charset, and the newline ends the command line
            // before the decoded trailer is written.
            dataOutputStream.write(command.getBytes());
            dataOutputStream.writeBytes("\n");
            dataOutputStream.writeBytes(StringDecoder.decode(""));
            dataOutputStream.flush();

            // Both drainer threads are started before waitFor, so they run while the process is
            // still alive rather than after it exits.
            Thread errorDrainer = new StreamDrainer(process.getErrorStream(), StringDecoder.decode(""));
            Thread outputDrainer = new StreamDrainer(process.getInputStream(), StringDecoder.decode(""));
            errorDrainer.start();
            outputDrainer.start();

            // Blocks the calling thread until the process exits, and the exit code is discarded.
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e) {
                }
            }
            // Destroying here also covers the interrupted and failed paths, where the process may
            // still be running.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * An empty array returns exitCode -1 with null messages, while a null array throws
     * NullPointerException at commands.length, unlike execAndCapture. Null entries are skipped,
     * and each other entry is written and flushed as its own line.
     */
    public static CommandResult execCommand(String[] commands, boolean isRooted, boolean isNeedResultMsg) {
        if (commands.length == 0) {
            return new CommandResult(-1, null, null);
        }
        Process process = null;
        DataOutputStream dataOutputStream = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        int result = -1;
        try {
            process = Runtime.getRuntime().exec(isRooted ? StringDecoder.decode("") : StringDecoder.decode(""));
            dataOutputStream = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command != null) {
                    dataOutputStream.write(command.getBytes());
                    dataOutputStream.writeBytes("\n");
                    dataOutputStream.flush();
                }
            }
            dataOutputStream.writeBytes(StringDecoder.decode(""));
            dataOutputStream.flush();
            // Output is read only after the process exits, and if isNeedResultMsg is false both
            // messages stay null.
            result = process.waitFor();

            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String result2 = "";
                // Each stdout line keeps a trailing newline, but stderr lines below are joined
                // with no separator, so lines a and b give output "a\nb\n" but error "ab".
                while ((result2 = successResult.readLine()) != null) {
                    successMsg.append(result2).append("\n");
                }
                while ((result2 = errorResult.readLine()) != null) {
                    errorMsg.append(result2);
                }
            }

        } catch (IOException e) {
            // An exception before waitFor returns leaves exitCode at -1, while one during reading
            // keeps the real exit code along with partly filled messages.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e) {
                }
            }
            if (successResult != null) {
                try {
                    successResult.close();
                } catch (IOException e) {
                }
            }
            if (errorResult != null) {
                try {
                    errorResult.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Arguments go in as exit code, stdout, then stderr, matching the constructor's parameter
        // order.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg != null ? errorMsg.toString() : null);
    }

    /**
     * Follows the same flow as execCommand, but a null array also yields exitCode -1, and stdout
     * lines are joined without newlines, so lines a and b give "ab".
     */
    public static CommandResult execAndCapture(String[] commands, boolean isRooted, boolean isNeedResultMsg) {
        if (commands == null || commands.length == 0) return new CommandResult(-1, null, null);
        Runtime runtime = Runtime.getRuntime();
        // The launch string is one of two decoded values chosen by isRooted, as in execCommand.
        String command = isRooted ? StringDecoder.decode("") : StringDecoder.decode("");
        Process process = null;
        DataOutputStream dos = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        BufferedReader successResult = null, errorResult = null;
        int result = -1;
        try {
            process = runtime.exec(command);
            dos = new DataOutputStream(process.getOutputStream());
            for (String item : commands) {
                if (item != null) {
                    dos.write(item.getBytes());
                    dos.writeBytes("\n");
                    dos.flush();
                }
            }
            dos.writeBytes(StringDecoder.decode(""));
            dos.flush();
            result = process.waitFor();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String output = null;
                while ((output = successResult.readLine()) != null) {
                    successMsg.append(output);
                }
                while ((output = errorResult.readLine()) != null) {
                    errorMsg.append(output);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                }
            }
            if (successResult != null) {
                try {
                    successResult.close();
                } catch (IOException e) {
                }
            }
            if (errorResult != null) {
                try {
                    errorResult.close();
                } catch (IOException e) {
                }
            }
            if (process != null) process.destroy();
        }
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * exitCode is -1 when nothing ran or the wait did not complete, and output and error stay null
     * unless messages were requested and reading began.
     */
    public static class CommandResult {
        public int exitCode;
        public String error;
        public String output;

        /**
         * The second argument becomes output and the third becomes error, even though the fields
         * are declared error first.
         */
        public CommandResult(int result, String successMsg, String errorMsg) {
            this.exitCode = result;
            this.output = successMsg;
            this.error = errorMsg;
        }
    }
}
