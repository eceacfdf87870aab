package com.braverex.bpb.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.braverex.bpb.resources.Drawable2;

import java.io.File;
import java.io.IOException;

public final class FileTypes {

	/**
	 * Keeps the text from the last dot to the end, dot included; with no dot the whole string is
	 * tested. For example "notes/report.docx" gives ".docx", which already matches the ".doc"
	 * check, and "archive.tar.gz" gives ".gz", which matches nothing and yields the generic file
	 * icon.
	 */
	public static int getFileIcon(String url) throws IOException {
		String suffix = url;
		if (suffix.contains(".")) {
			suffix = suffix.substring(suffix.lastIndexOf("."), suffix.length());
		}
		if (suffix.toString().contains(".doc")
				|| suffix.toString().contains(".docx")) {
			// Word文件
			return Drawable2.f_wordfile_icon;
		} else if (suffix.toString().contains(".pdf")) {
			// PDF文件
			return Drawable2.f_pdf_icon;

		} else if (suffix.toString().contains(".ppt")
				|| suffix.toString().contains(".pptx")) {
			// ppt文件
			return Drawable2.f_pptfile_icon;
		} else if (suffix.toString().contains(".xls")
				|| suffix.toString().contains(".xlsx")) {
			// Excel文件
			return Drawable2.f_excelfile_icon;

		} else if (suffix.toString().contains(".zip")
				|| suffix.toString().contains(".rar")) {
			// 压缩包
			return Drawable2.f_zipfile_icon;

		} else if (suffix.toString().contains(".rtf")) {
			// RTF文件
			return Drawable2.file;

		} else if (suffix.toString().contains(".wav")
				|| suffix.toString().contains(".mp3")) {
			// 音频文件
			return Drawable2.f_musicfile_icon;
		} else if (suffix.toString().contains(".gif")) {
			// gif图片
			return Drawable2.f_imagefile_icon;

		} else if (suffix.toString().contains(".jpg")
				|| suffix.toString().contains(".jpeg")
				|| suffix.toString().contains(".png")) {
			// jpg图片
			return Drawable2.f_imagefile_icon;

		} else if (suffix.toString().contains(".txt")) {
			// txt文件
			return Drawable2.f_textfile_icon;

		} else if (suffix.toString().contains(".3gp")
				|| suffix.toString().contains(".mpg")
				|| suffix.toString().contains(".mpeg")
				|| suffix.toString().contains(".mpe")
				|| suffix.toString().contains(".mp4")
				|| suffix.toString().contains(".avi")) {
			// 视频文件
			return Drawable2.f_videofile_icon;

		} else if (suffix.toString().contains(".apk")) {
			// apk文件
			return Drawable2.f_apkfile_icon;

		} else {
			// 其他文件类型
			return Drawable2.file;

		}
	}

	/**
	 * Builds a file Uri and an ACTION_VIEW intent whose type follows the same extension chain as
	 * getFileIcon, then starts it.
	 */
	public static void openFile(final Context context, final File file) throws IOException {
		try {
			Uri uri = Uri.fromFile(file);

			/* 取得扩展名 */
			String suffix = file.getName();
			if (suffix.contains(".")) {
				suffix = suffix
						.substring(suffix.lastIndexOf("."), suffix.length());
			}

			/* 依扩展名的类型决定MimeType */
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Every branch sets data and type together through setDataAndType, because setting
			// them with separate calls would make each call clear the other.
			if (suffix.toString().contains(".doc")
					|| suffix.toString().contains(".docx")) {
				// Word文件
				intent.setDataAndType(uri, "application/msword");
			} else if (suffix.toString().contains(".pdf")) {
				// PDF文件
				intent.setDataAndType(uri, "application/pdf");
			} else if (suffix.toString().contains(".ppt")
					|| suffix.toString().contains(".pptx")) {
				// ppt文件
				intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
			} else if (suffix.toString().contains(".xls")
					|| suffix.toString().contains(".xlsx")) {
				// Excel文件
				intent.setDataAndType(uri, "application/vnd.ms-excel");
			} else if (suffix.toString().contains(".zip")
					|| suffix.toString().contains(".rar")) {
				// 压缩包
				intent.setDataAndType(uri, "application/zip");
			} else if (suffix.toString().contains(".rtf")) {
				// RTF文件
				intent.setDataAndType(uri, "application/rtf");
			} else if (suffix.toString().contains(".wav")
					|| suffix.toString().contains(".mp3")) {
				// 音频文件
				intent.setDataAndType(uri, "audio/x-wav");
			} else if (suffix.toString().contains(".gif")) {
				// gif图片
				intent.setDataAndType(uri, "image/gif");
			} else if (suffix.toString().contains(".jpg")
					|| suffix.toString().contains(".jpeg")
					|| suffix.toString().contains(".png")) {
				// jpg图片
				intent.setDataAndType(uri, "image/jpeg");
			} else if (suffix.toString().contains(".txt")) {
				// txt文件

				intent.setDataAndType(uri, "text/plain");
			} else if (suffix.toString().contains(".3gp")
					|| suffix.toString().contains(".mpg")
					|| suffix.toString().contains(".mpeg")
					|| suffix.toString().contains(".mpe")
					|| suffix.toString().contains(".mp4")
					|| suffix.toString().contains(".avi")) {
				// 视频文件

				intent.setDataAndType(uri, "video/*");
			}

			else if (suffix.toString().contains(".apk")) {
				// apk文件
				intent.setDataAndType(uri,
						"application/vnd.android.package-archive");
			}

			else {
				// 其他文件类型
				intent.setDataAndType(uri, "*/*");
			}

			// NEW_TASK is required when starting an activity from a context that is not itself an
			// Activity, so the call also works with an application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (RuntimeException re) {
			// Any runtime failure while building or starting the intent, such as
			// ActivityNotFoundException when no installed app handles the type, is shown as a long
			// toast instead of propagating.
			Toast.makeText(context, "Không tìm được phần mềm để mở file",
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// Checked exceptions get the same toast, so nothing but an Error leaves this method.
			Toast.makeText(context, "Không tìm được phần mềm để mở file",
					Toast.LENGTH_LONG).show();
		}
	}

}
