package app.backup;

/**
 * Holds localized status and error texts for backup, upload, download and restore. Every array has
 * eight entries by language position: index 0 holds English, 1 Vietnamese, 3 Thai, 5 Korean, 6
 * Arabic and 7 Indonesian. Index 2 repeats the English text in each array. Adding a language means
 * appending one entry to every array at the same position.
 */
public final class BackupMessages {
	/**
	 * Shown when a backup finishes, without naming where it went.
	 */
	public static final String[] backupCompleteMessages = 
		{ 
		"Backup complete", // tiếng anh
		"Sao luu thanh cong", // tiếng việt
		"Backup complete",
		"การสำรองข้อมูลเสร็จสมบูรณ์", // tiếng Thailand 
		"ব্যাকআপ সম্পূর্ণ", // tiếng Bengal 
		"백업 완료", // tiếng Hàn 
		"احتياطية كاملة", // tiếng Ả Rập 
		"Cadangan lengkap", // tiếng Indonesia 
		};
	/**
	 * Upload failure text; the Vietnamese entry also tells the user to check the network
	 * connection and try again.
	 */
	public static final String[] uploadFailedMessages = 
		{ 
		"Upload backup file failed!",
		"Lỗi khi upload file backup, hãy kiểm tra kết nối mạng và thực hiện lại!", 
		"Upload backup file failed!",  
		"ไฟล์สำรองข้อมูลดาวน์โหลดไม่ได้",  
		"बैकअप फाइल अपलोड असफल!",  
		"업로드 백업 파일에 실패했습니다.",  
		"فشل تحميل ملف النسخ الاحتياطي!",  
		"Pengiriman file cadangan gagal", 
		};
	/**
	 * Text for a restore that finished successfully.
	 */
	public static final String[] recoverySuccessMessages = 
		{ 
		"Success in recovering data",
		"Phục hồi dữ liệu thành công", 
		"Success in recovering data",  
		"การฟื้นฟูข้อมูลประสบความสำเร็จแล้ว",  
		"डाटा रिकवरी सफलता",  
		"데이터를 성공적으로 복구되었습니다.",  
		"نجاح استعادة البيانات",  
		"Mengejar kembali data sukses", 
		};
	/**
	 * Error text for a failed download of backup files.
	 */
	public static final String[] downloadErrorMessages = 
		{ 
		"Mistake occur when downloading backup files",
		"Lỗi xảy ra khi tải xuống file backup", 
		"Mistake occur when downloading backup files", 
		"ข้อผิดพลาดเกิดขึ้นเมื่อมีการดาวน์โหลด file backup", 
		"बैकअप फाइल डाउनलोड करते समय त्रुटि हुई", 
		"backup파일을 다운로드할 때 오류가 발생했습니다.", 
		"حدث خطأ أثناء تنزيل ملف النسخ الاحتياطي", 
		"Kesalahan ketika download file backup", 
		};
	/**
	 * Progress text while data is downloaded from the server.
	 */
	public static final String[] downloadingMessages = 
		{ 
		"Downloading data from Acme Server",
		"Đang tải dữ liệu từ Acme Server", 
		"Downloading data from Acme Server", 
		"กำลังดาวน์โหลดข้อมูลจาก Acme Server", 
		"Acme सर्वर से डेटा लोड", 
		"Acme Server에서 데이터를 다운로드를 하고 있습니다.", 
		"يتم تحميل البيانات من الخادم Acme", 
		"Sedang download data dari Acme Server.", 
		};
	/**
	 * Progress text while backup files are arranged; the entry at index 4 is written as Unicode
	 * escapes rather than literal characters.
	 */
	public static final String[] arrangingMessages = 
		{ 
		"Arranging files and saving files",
		"Đang sắp xếp lại file sao lưu", 
		"Arranging files and saving files", 
		"กำลังอยู่การจัดแฟ้มสำรองเป็นลำดับใหม่", 
		"\u092c\u0948\u0915\u0905\u092a \u092b\u093c\u093e\u0907\u0932 \u091b\u0902\u091f\u0928\u0940", 
		"복사파일 정렬하고 있습니다.", 
		"يتم ترتيب ملف النسخ الاحتياطي", 
		"Sedang menyusun kembali file tersampin.", 
		};
	/**
	 * In this array and each one after it, only index 1 is translated and every other index shows
	 * the English text.
	 */
	public static final String[] smsBackupMessages = 
		{
		"Backup SMS",
		"Sao lưu tin nhắn", 
		"Backup SMS", 
		"Backup SMS", 
		"Backup SMS", 
		"Backup SMS", 
		"Backup SMS", 
		"Backup SMS", 
		};
	public static final String[] contactBackupMessages = 
		{
		"Backup contact",
		"Sao lưu danh bạ", 
		"Backup contact", 
		"Backup contact", 
		"Backup contact", 
		"Backup contact", 
		"Backup contact", 
		"Backup contact", 
		};
	public static final String[] callLogBackupMessages = 
		{
		"Backup callog",
		"Sao lưu nhật ký cuộc gọi", 
		"Backup callog", 
		"Backup callog", 
		"Backup callog", 
		"Backup callog", 
		"Backup callog", 
		"Backup callog", 
		};
	public static final String[] restorePreparingMessages = 
		{
		"preparing to restore",
		"Chuẩn bị phục hồi", 
		"preparing to restore", 
		"preparing to restore", 
		"preparing to restore", 
		"preparing to restore", 
		"preparing to restore", 
		"preparing to restore", 
		};
	/**
	 * SD card and server backup outcomes come in success and failure pairs, with the same English
	 * fallback outside index 1.
	 */
	public static final String[] sdCardBackupCompleteMessages = 
		{
		"Backup SDCard complete",
		"Sao lưu lên bộ nhớ ngoài thành công", 
		"Backup SDCard complete", 
		"Backup SDCard complete", 
		"Backup SDCard complete", 
		"Backup SDCard complete", 
		"Backup SDCard complete", 
		"Backup SDCard complete", 
		};
	public static final String[] serverBackupCompleteMessages = 
		{
		"Backup server complete",
		"Sao lưu lên server thành công", 
		"Backup server complete", 
		"Backup server complete", 
		"Backup server complete", 
		"Backup server complete", 
		"Backup server complete", 
		"Backup server complete", 
		};
	public static final String[] sdCardBackupFailedMessages = 
		{
		"Backup SDCard not complete",
		"Sao lưu lên bộ nhớ ngoài thất bại", 
		"Backup SDCard not complete", 
		"Backup SDCard not complete", 
		"Backup SDCard not complete", 
		"Backup SDCard not complete", 
		"Backup SDCard not complete", 
		"Backup SDCard not complete", 
		};	
	public static final String[] serverBackupFailedMessages = 
		{
		"Backup server not complete",
		"Sao lưu lên server thất bại", 
		"Backup server not complete", 
		"Backup server not complete", 
		"Backup server not complete", 
		"Backup server not complete", 
		"Backup server not complete", 
		"Backup server not complete", 
		};		
}
